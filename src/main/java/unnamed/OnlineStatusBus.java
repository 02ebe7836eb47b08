package unnamed;

/** Tells the app that a friend came online or went offline. */
public final class OnlineStatusBus {
    private static final OnlineStatusBus INSTANCE = new OnlineStatusBus();

    private OnlineStatusBus() {
    }

    public static OnlineStatusBus getInstance() {
        return INSTANCE;
    }

    public void post(boolean online, String uid) {
        OnlineStatusManager.getInstance().setOnline(uid, online);
    }
}
