/*
 * Holds one call listener for the app in a volatile field, so a bind on one thread is seen by
 * whichever thread reads it. Binding again replaces the listener, and binding null unbinds it.
 */
package unnamed;

/** The call module's ability as the home screen binds it: one listener hears the calls the IM link brings. */
public final class CallAbility {
    private static final CallAbility INSTANCE = new CallAbility();
    private volatile Listener listener;

    private CallAbility() {
    }

    public static CallAbility getInstance() {
        return INSTANCE;
    }

    public void bindOnCallAbilityListener(Listener listener) {
        this.listener = listener;
    }

    /** The bound listener, or null. */
    public Listener getListener() {
        return listener;
    }

    /** What a call engine does with a call signal from the IM link. */
    public interface Listener {
        void onCallSignal(String fromUid, String content);
    }
}
