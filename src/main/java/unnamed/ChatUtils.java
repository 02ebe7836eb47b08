/*
 * Static helpers: one picks the name and id to show for a message's sender, the other fits a name
 * beside a fixed suffix in a TextView.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;
import android.widget.TextView;

import com.dornetra.imsdk.netty.model.MsgBean;

/** Who sent a message, and names fitted to their views. */
public final class ChatUtils {
    private ChatUtils() {
    }

    /** The sender's (name, user id); realSender: the person, not the chat it came from. */
    public static Pair<String, String> getSenderInfo(MsgBean msg, boolean realSender) {
        // Chat type 0, or realSender, gives the author's own uid; any other chat type gives the
        // chat's target id, so a non-zero type with realSender false yields (nick, targetId).
        return new Pair<>(msg.getFromNickName(), realSender || msg.getChatType() == 0 ? msg.getFromRealUid() : msg.getTargetId());
    }

    /** Shows name + suffix, shortening the name with an ellipsis so the suffix stays whole in the view's width. */
    public static void setNameWithSuffix(TextView view, String name, String suffix, int extraWidth) {
        // This is the width left for the name. For example, a view 300 px wide with 20 px padding
        // on each side, extraWidth 40 and a 60 px suffix leaves 160 px.
        int room = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight() - extraWidth
                - (int) view.getPaint().measureText(suffix);
        String fitted = name == null ? "" : name;
        // When the view has no width yet, or the suffix fills it, room is not positive and the
        // name is shown without shortening.
        if (room > 0) {
            fitted = TextUtils.ellipsize(fitted, view.getPaint(), room, TextUtils.TruncateAt.END).toString();
        }
        view.setText(fitted + suffix);
    }
}
