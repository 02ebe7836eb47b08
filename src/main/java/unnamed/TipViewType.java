/*
 * Builds the tip string from the message alone. Non-system messages are treated as recalls, and
 * system ones pick a string resource by display type. Names come from the operated users, with the
 * signed-in user's id shown as the "You" string. When that list is missing or empty, the sender is
 * named instead.
 */
package unnamed;

import com.blankj.utilcode.util.StringUtils;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.viewholder.MessageTipHolder;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.SystemMsgContent;

import java.util.ArrayList;
import java.util.List;

/** Fills tip rows: who recalled a message, or who did what to a group ("You" for the user). */
public final class TipViewType extends MessageViewType {

    public TipViewType(int viewType) {
        super(viewType);
    }

    @Override
    public void bind(MessageBinder b) {
        ((MessageTipHolder) b.holder).tipText.setText(text(b.message, b.userId));
    }

    static String text(MsgBean msg, String me) {
        // Only a system-type message supplies SystemMsgContent; any other type leaves system null
        // and ends in the recall text.
        SystemMsgContent system = msg.getMessageType() == MsgBean.TYPE_SYSTEM ? msg.getSystemMsgContent() : null;
        List<String> names = new ArrayList<>();
        if (system != null && system.getOperatedUsers() != null) {
            for (SystemMsgContent.UserInfo u : system.getOperatedUsers()) {
                // Each operated user is matched to me by uid, and the names are later joined with
                // ", " in list order, e.g. "You, Ann".
                names.add(u.getUid().equals(me) ? StringUtils.getString(R.string.chat_tip_you) : u.getName());
            }
        }
        if (names.isEmpty()) {
            // With no operated users the actor is the sender, or "You" when the message is the
            // user's own.
            names.add(msg.isMeSend() ? StringUtils.getString(R.string.chat_tip_you) : msg.getFromNickName());
        }
        String who = String.join(", ", names);
        if (system == null) {
            return StringUtils.getString(R.string.chat_tip_recall, who);
        }
        // Display types not listed fall to the generic group-changed string; 204 and 2031 share
        // the left string.
        switch (msg.getDisplayType()) {
            case 0: // the app's own tip (a one-to-one chat's friend request), its text as it is
                return system.getExtra();
            case 210:
                return StringUtils.getString(R.string.chat_tip_group_name, who, system.getExtra());
            case 231:
                return StringUtils.getString(R.string.chat_tip_group_avatar, who);
            case 207:
                return StringUtils.getString(R.string.chat_tip_mute_all, who);
            case 2071:
                return StringUtils.getString(R.string.chat_tip_unmute_all, who);
            case 203:
                return StringUtils.getString(R.string.chat_tip_joined, who);
            case 204:
            case 2031:
                return StringUtils.getString(R.string.chat_tip_left, who);
            case 205:
                return StringUtils.getString(R.string.chat_tip_dissolved, who);
            default:
                return StringUtils.getString(R.string.chat_tip_group_changed, who);
        }
    }
}
