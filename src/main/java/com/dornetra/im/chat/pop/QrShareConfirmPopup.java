/*
 * Reuses the forward confirm popup with the image summary label as its content, so the target row,
 * Confirm and Cancel work as they do when forwarding.
 */
package com.dornetra.im.chat.pop;

import android.content.Context;

import com.dornetra.im.chat.R;
import com.dornetra.imsdk.contact.bean.SecondNode;

import java.util.List;

/** Asks before sharing a QR code image with the chosen chats. */
public class QrShareConfirmPopup extends MessageForwardConfirmPopup {
    public QrShareConfirmPopup(Context context, List<SecondNode> targets) {
        super(context, context.getString(R.string.chat_forward_summary_image), targets);
    }
}
