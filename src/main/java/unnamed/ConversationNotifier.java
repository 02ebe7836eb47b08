package unnamed;

import com.dornetra.imsdk.db.greendao.ConversationEntity;

/** Tells the screens that list conversations that one changed (e.g. it was pinned), on the "conversationChanged" channel. */
public final class ConversationNotifier {
    private ConversationNotifier() {
    }

    public static void notifyUpdated(ConversationEntity conversation) {
        EventBus.getInstance().with("conversationChanged").postValue(conversation);
    }

    public static void notifyConversationChanged(ConversationEntity conversation) {
        notifyUpdated(conversation);
    }
}
