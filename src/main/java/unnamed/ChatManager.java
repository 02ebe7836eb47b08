/*
 * Only holds the Callback interface; the private constructor stops anyone creating an instance.
 */
package unnamed;

/** A chat's history, cleared for the signed-in user. */
public final class ChatManager {
    private ChatManager() {
    }

    /** Hears whether it was done. */
    public interface Callback {
        void onResult(boolean result);
    }
}
