/*
 * Shows a confirm dialog with an empty title and the friend-request question as its message;
 * setOnConfirmListener passes the listener to the base popup and returns this so calls can be
 * chained.
 */
package com.dornetra.im.chat.pop;

import android.content.Context;

import com.dornetra.base.view.custom.CustomPopup;
import com.dornetra.im.chat.R;

/** Asks before a friend request is sent to the chat's peer. */
public class FriendApplyConfirmPopup extends CustomPopup {
    public FriendApplyConfirmPopup(Context context) {
        super(context, "", context.getString(R.string.contact_apply_confirm));
    }

    public FriendApplyConfirmPopup setOnConfirmListener(OnConfirmClickListener listener) {
        setOnConfirmClickListener(listener);
        return this;
    }
}
