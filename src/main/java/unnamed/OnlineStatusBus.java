/*
 * Forwards a friend's online change to the friend status manager, moving the call onto the main
 * thread whichever thread it comes from.
 */
package unnamed;

import com.blankj.utilcode.util.ThreadUtils;

/** Tells the app that a friend came online or went offline (on the main thread, where its listeners show it). */
public final class OnlineStatusBus {
    private static final OnlineStatusBus INSTANCE = new OnlineStatusBus();

    private OnlineStatusBus() {
    }

    public static OnlineStatusBus getInstance() {
        return INSTANCE;
    }

    public void post(boolean online, String uid) {
        // On the main thread the update runs at once; from any other thread it is posted to the
        // main thread.
        ThreadUtils.runOnUiThread(() -> FriendStatusManager.getInstance().update(online, uid, ""));
    }
}
