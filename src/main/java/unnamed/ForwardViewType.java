/*
 * Binds a merged-forward message by parsing its content into a MergeForwardMessage. It then builds
 * at most four preview lines for the holder.
 */
package unnamed;

import com.dornetra.im.chat.viewholder.MessageForwardHolder;
import com.dornetra.imsdk.netty.model.MergeForwardMessage;
import com.dornetra.imsdk.netty.model.MsgBean;

import java.util.ArrayList;
import java.util.List;

/** Fills merged-forward rows: the title and "sender: message" for the first four messages. */
public final class ForwardViewType extends MessageViewType {

    public ForwardViewType(int viewType) {
        super(viewType);
    }

    @Override
    public void bind(MessageBinder b) {
        MessageForwardHolder h = (MessageForwardHolder) b.holder;
        MergeForwardMessage forward = MergeForwardMessage.from(b.message.getContent());
        h.setTitle(forward.getTitle());
        List<String> lines = new ArrayList<>();
        for (MsgBean msg : forward.getMsgBeans()) {
            // Stops once four lines exist, so a forward of ten messages previews only the first
            // four. A forward of fewer messages gives fewer lines.
            if (lines.size() == 4) {
                break;
            }
            // Each line joins the sender's nickname and the shared one-line summary of that
            // message.
            lines.add(msg.getFromNickName() + ": " + MessageBinder.summary(msg));
        }
        h.setContentLines(lines);
    }
}
