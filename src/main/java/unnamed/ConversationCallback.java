package unnamed;

import com.dornetra.imsdk.db.greendao.ConversationEntity;

import java.util.List;

/** Hears the conversation list: loaded, then changes to it. Each method does nothing unless overridden. */
public interface ConversationCallback {
    /** The stored conversations, and those asked for (all, or only the unread ones), newest first. */
    default void onConversationsLoaded(int code, List<ConversationEntity> conversations, List<ConversationEntity> conversationEntities) {
    }

    default void onConversationUpdated(ConversationEntity conversationEntity) {
    }

    default void onConversationsChanged(List<ConversationEntity> addedConversations, List<ConversationEntity> updatedConversations,
                                        boolean teamChanged, boolean forceRefresh) {
    }

    default void onConversationsRemoved(List<ConversationEntity> removedConversations, boolean teamRemoved, boolean allRemoved) {
    }

    default void onCountChanged(int code, List<ConversationEntity> conversations) {
    }

    default void onCompleted() {
    }
}
