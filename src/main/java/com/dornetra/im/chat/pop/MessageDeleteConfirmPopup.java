/*
 * Shows a confirm dialog with an empty title and passes the withAuthCode flag, fixed at
 * construction, through to the delete listener.
 */
package com.dornetra.im.chat.pop;

import android.content.Context;

import com.dornetra.base.view.custom.CustomPopup;
import com.dornetra.im.chat.R;

/** Asks before messages are deleted; the confirm listener gets the withAuthCode the popup was made with. */
public class MessageDeleteConfirmPopup extends CustomPopup {
    private final boolean withAuthCode;

    public MessageDeleteConfirmPopup(Context context, boolean withAuthCode) {
        super(context, "", context.getString(R.string.chat_message_delete_confirm));
        this.withAuthCode = withAuthCode;
    }

    public void setOnConfirmClickListener(OnDeleteConfirmListener listener) {
        // The zero-argument lambda cannot be an OnDeleteConfirmListener, so this calls the
        // inherited setter and wraps the listener so that it gets withAuthCode.
        setOnConfirmClickListener(() -> listener.onDeleteConfirm(withAuthCode));
    }

    public interface OnDeleteConfirmListener {
        void onDeleteConfirm(boolean isWithAuthCode);
    }
}
