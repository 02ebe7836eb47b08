/*
 * Keeps one set of online uids for the whole process. update changes that set and tells the
 * listeners only when the set really changed; isOnline reads it. Concurrent collections let
 * updates, reads and listener changes come from different threads.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Which friends are on line, as the contact sync and the IM link report them, and who listens for changes. */
public final class FriendStatusManager {
    private static final FriendStatusManager INSTANCE = new FriendStatusManager();
    /**
     * A concurrent key set, so isOnline needs no lock while update adds or removes.
     */
    private final Set<String> online = ConcurrentHashMap.newKeySet();
    /**
     * Copy-on-write, so a listener may add or remove listeners during a notification without
     * breaking the loop.
     */
    private final List<FriendStatusListener> listeners = new CopyOnWriteArrayList<>();

    private FriendStatusManager() {
    }

    public static FriendStatusManager getInstance() {
        return INSTANCE;
    }

    public boolean isOnline(String uid) {
        return online.contains(uid);
    }

    /** A friend went on or off line (mobile: the device they use). */
    public void update(boolean isOnline, String uid, String mobile) {
        // add and remove report whether the set changed. So a second online report for a uid that
        // is already online, or an offline report for one not listed, notifies nobody.
        if (isOnline ? online.add(uid) : online.remove(uid)) {
            for (FriendStatusListener l : listeners) {
                // Listeners run on the thread that called update, one after another.
                l.onStatusChanged(isOnline, uid, mobile);
            }
        }
    }

    /** The user came on line (from ip, "" when not known). */
    public void update(String uid, String ip) {
        // The ip reaches listeners in the mobile argument. This overload never marks anyone
        // offline.
        update(true, uid, ip);
    }

    public void addListener(FriendStatusListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FriendStatusListener listener) {
        listeners.remove(listener);
    }
}
