/*
 * Passes a changed conversation to ImClient.conversationChanged, the one path both methods take.
 */
package unnamed;

import com.dornetra.imsdk.db.greendao.ConversationEntity;

/** Tells the screens that list conversations (the IM link's conversation listeners) that one changed, e.g. it was pinned. */
public final class ConversationNotifier {
    private ConversationNotifier() {
    }

    public static void notifyUpdated(ConversationEntity conversation) {
        ImClient client = ImClient.getInstance();
        // ImClient.getInstance can return null; then, or for a null conversation, the call does
        // nothing.
        if (client != null && conversation != null) {
            client.conversationChanged(conversation);
        }
    }

    public static void notifyConversationChanged(ConversationEntity conversation) {
        notifyUpdated(conversation);
    }
}
