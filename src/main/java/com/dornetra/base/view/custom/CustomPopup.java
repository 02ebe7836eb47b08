/*
 * A CustomRightBluePopup that keeps the layout's button texts, closes on confirm and shows cancel.
 */
package com.dornetra.base.view.custom;

import android.content.Context;

/** A confirm dialog: a title, a message, and cancel and confirm buttons with their usual texts. */
public class CustomPopup extends CustomRightBluePopup {
    public CustomPopup(Context context, String title, String message) {
        super(context, title, message);
    }
}
