/*
 * Hands the whole message to the notice holder, which does all of the binding.
 */
package unnamed;

import com.dornetra.im.chat.viewholder.MessageGroupNoticeHolder;

/** Fills group-notice rows with the notice in the device's language. */
public final class GroupNoticeViewType extends MessageViewType {

    public GroupNoticeViewType(int viewType) {
        super(viewType);
    }

    @Override
    public void bind(MessageBinder b) {
        ((MessageGroupNoticeHolder) b.holder).bindNotice(b.message);
    }
}
