/*
 * Reuses the forward confirm popup with the card summary string, formatted with the friend's name,
 * as its content; the targets, Confirm and Cancel work as they do when forwarding.
 */
package com.dornetra.im.chat.pop;

import android.content.Context;

import com.dornetra.im.chat.R;
import com.dornetra.imsdk.contact.bean.SecondNode;

import java.util.List;

/** Asks before sending a friend's contact card (name) to the chosen chats. */
public class RecommendFriendConfirmPopup extends MessageForwardConfirmPopup {
    public RecommendFriendConfirmPopup(Context context, String name, List<SecondNode> targets) {
        super(context, context.getString(R.string.chat_forward_summary_card, name), targets);
    }
}
