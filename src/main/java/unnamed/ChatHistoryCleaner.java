/*
 * Holds only the callback type for the result of clearing a chat's history.
 */
package unnamed;

/** Clearing a chat's history for the signed-in user. */
public final class ChatHistoryCleaner {
    private ChatHistoryCleaner() {
    }

    /** Hears whether it was cleared. */
    public interface Callback {
        void onCleared(boolean isSuccess);
    }
}
