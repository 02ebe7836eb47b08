/*
 * Turns a chat list's view type into a ready row holder. It splits the code into sender side and
 * message type, inflates that type's layout and builds the matching holder with both values.
 * Holders built in the main switch then get the sent-side treatment. Tip and not-supported rows
 * return before that step, so they are never mirrored or activated.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornetra.im.chat.R;
import com.dornetra.im.chat.viewholder.BaseMessageHolder;
import com.dornetra.im.chat.viewholder.MessageCallHolder;
import com.dornetra.im.chat.viewholder.MessageCardHolder;
import com.dornetra.im.chat.viewholder.MessageEnvelopeHolder;
import com.dornetra.im.chat.viewholder.MessageFileHolder;
import com.dornetra.im.chat.viewholder.MessageForwardHolder;
import com.dornetra.im.chat.viewholder.MessageGameStickersHolder;
import com.dornetra.im.chat.viewholder.MessageGeoHolder;
import com.dornetra.im.chat.viewholder.MessageGroupNoticeHolder;
import com.dornetra.im.chat.viewholder.MessageImageHolder;
import com.dornetra.im.chat.viewholder.MessageNotSupportHolder;
import com.dornetra.im.chat.viewholder.MessageTextHolder;
import com.dornetra.im.chat.viewholder.MessageTipHolder;
import com.dornetra.im.chat.viewholder.MessageVoiceHolder;
import com.dornetra.imsdk.netty.model.MsgBean;

/**
 * Makes the holder for a chat row's view type (ViewTypeUtil: message type plus sender side).
 * Rows of the user's own messages are laid out mirrored, avatar on the right, and their
 * bubbles take the sent colour (the row is activated). Recall notices and system messages get a
 * one-line tip; types without a row of their own get the not-supported row.
 */
public final class MessageHolderFactory {
    private MessageHolderFactory() {
    }

    /**
     * parent supplies only the context and the inflate parent. The result is never null, because
     * every type, known or unknown, yields a holder.
     */
    public static BaseMessageHolder create(ViewGroup parent, int viewType) {
        boolean isMe = ViewTypeUtil.isSent(viewType);
        // Holders receive the decoded type, not the raw view type, so one holder class can serve
        // several types: text and quote share one, as do image and video.
        int type = ViewTypeUtil.decode(viewType);
        BaseMessageHolder holder;
        switch (type) {
            case MsgBean.TYPE_TEXT:
            case TextViewType.QUOTE:
                holder = new MessageTextHolder(inflate(parent, R.layout.item_message_text), isMe, type);
                break;
            case MsgBean.TYPE_IMAGE:
            case MsgBean.TYPE_VIDEO:
                holder = new MessageImageHolder(inflate(parent, R.layout.item_message_image), isMe, type);
                break;
            case MsgBean.TYPE_CARD:
                holder = new MessageCardHolder(inflate(parent, R.layout.item_message_card), isMe, type);
                break;
            case MsgBean.TYPE_VOICE:
                holder = new MessageVoiceHolder(inflate(parent, R.layout.item_message_voice), isMe, type);
                break;
            case MsgBean.TYPE_FILE:
                holder = new MessageFileHolder(inflate(parent, R.layout.item_message_file), isMe, type);
                break;
            case MsgBean.TYPE_ENVELOPE:
                holder = new MessageEnvelopeHolder(inflate(parent, R.layout.item_message_envelope), isMe, type);
                break;
            case MsgBean.TYPE_GEO:
                holder = new MessageGeoHolder(inflate(parent, R.layout.item_message_geo), isMe, type);
                break;
            case MsgBean.TYPE_CALL:
            case MsgBean.TYPE_GROUP_CALL:
                holder = new MessageCallHolder(inflate(parent, R.layout.item_message_call), isMe, type);
                break;
            case MsgBean.TYPE_GAME_STICKERS:
                // Game stickers reuse the image row's layout but get their own holder.
                holder = new MessageGameStickersHolder(inflate(parent, R.layout.item_message_image), isMe, type);
                break;
            case MsgBean.TYPE_FORWARD:
                holder = new MessageForwardHolder(inflate(parent, R.layout.item_message_forward), isMe, type);
                break;
            case MsgBean.TYPE_GROUP_NOTICE:
                holder = new MessageGroupNoticeHolder(inflate(parent, R.layout.item_message_group_notice), isMe, type);
                break;
            // These return at once and skip the mirroring below, so a tip row looks the same
            // whichever side sent it, even though isMe is still passed in.
            case MsgBean.TYPE_RECALL:
            case MsgBean.TYPE_SYSTEM:
                return new MessageTipHolder(inflate(parent, R.layout.item_message_tip), isMe, type);
            default:
                // The not-supported holder is given no type.
                return new MessageNotSupportHolder(inflate(parent, R.layout.item_message_not_support), isMe);
        }
        // Every layout reached here must contain area_message_row, otherwise findViewById returns
        // null and the call throws. Only that inner row is set right-to-left, so its avatar and
        // bubble swap sides while the rest of the item keeps its direction. Activating the item
        // view lets drawables with an activated state pick the sent colour.
        if (isMe) {
            holder.itemView.findViewById(R.id.area_message_row).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            holder.itemView.setActivated(true);
        }
        return holder;
    }

    private static View inflate(ViewGroup parent, int layout) {
        // attachToRoot is false because the recycler adds the view itself; parent still supplies
        // the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }
}
