/*
 * A singleton registry for one optional ChatInfoService. A module stores its implementation
 * through setChatInfoService, and callers fetch it with getChatInfoService and must handle null.
 */
package unnamed;

/** The services other modules give the chats (the red-envelope chat information), which those modules register. */
public final class ChatServices {
    private static final ChatServices INSTANCE = new ChatServices();
    /**
     * volatile so that a service registered on one thread is seen by readers on other threads
     * without locking; a later set replaces the earlier service.
     */
    private volatile ChatInfoService chatInfoService;

    private ChatServices() {
    }

    public static ChatServices getInstance() {
        return INSTANCE;
    }

    /** The envelope module's service; null while no such module is built in. */
    public ChatInfoService getChatInfoService() {
        return chatInfoService;
    }

    public void setChatInfoService(ChatInfoService service) {
        chatInfoService = service;
    }

    public interface ChatInfoService {
        /** Goes on with a red envelope to the chat (type 2 group, desc its member count or ""). */
        void updateChatInfo(int type, boolean hasPayPassword, String chatId, String desc);
    }
}
