/*
 * Finds a stored message by chat and fp, then has the message store record the new send status
 * under that message's own owner.
 */
package unnamed;

import com.dornetra.imsdk.netty.model.MsgBean;

/** Sets the send status of the signed-in user's stored messages. */
public final class MessageStatusManager {
    private static final MessageStatusManager INSTANCE = new MessageStatusManager();

    private MessageStatusManager() {
    }

    public static MessageStatusManager getInstance() {
        return INSTANCE;
    }

    /** Sets the status of the message fp in the chat with targetId. */
    public void updateStatus(String targetId, String fp, int status) {
        MsgBean msg = ChatHistoryManager.getInstance().getMessage(targetId, fp);
        // A message that is not in the chat's history is left alone, and no error is raised.
        if (msg != null) {
            // The owner comes from the stored message, not from targetId.
            ChatMessageManager.getInstance().updateSendStatus(msg.getOwner(), fp, null, status);
        }
    }
}
