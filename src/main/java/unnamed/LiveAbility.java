/*
 * Holds the one listener the home screen binds; binding again replaces it, and volatile makes the
 * latest binding visible to other threads.
 */
package unnamed;

/** Stand-in for the live-streaming module's ability: the home screen binds the listener that would hear live invitations. */
public final class LiveAbility {
    private static final LiveAbility INSTANCE = new LiveAbility();
    private volatile Listener listener;

    private LiveAbility() {
    }

    public static LiveAbility getInstance() {
        return INSTANCE;
    }

    public void bindOnLiveAbilityListener(Listener listener) {
        this.listener = listener;
    }

    /** Hears the live module's events. */
    public interface Listener {
    }
}
