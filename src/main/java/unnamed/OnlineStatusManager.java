/*
 * Keeps the ids of online friends in a concurrent set, which server events update and screens read
 * from any thread.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Which of the signed-in user's friends are online, as the server last said. */
public final class OnlineStatusManager {
    private static final OnlineStatusManager INSTANCE = new OnlineStatusManager();
    private final Set<String> online = ConcurrentHashMap.newKeySet();

    private OnlineStatusManager() {
    }

    public static OnlineStatusManager getInstance() {
        return INSTANCE;
    }

    public boolean isOnline(String uid) {
        // The null check comes first because a ConcurrentHashMap key set throws on contains(null);
        // a null uid reads as offline.
        return uid != null && online.contains(uid);
    }

    /**
     * uid must not be null, because the concurrent set throws when adding or removing null. Adding
     * an id that is already present, or removing one that is absent, changes nothing.
     */
    public void setOnline(String uid, boolean isOnline) {
        if (isOnline) {
            online.add(uid);
        } else {
            online.remove(uid);
        }
    }

    /** The user came online (from ip, "" when not known). */
    public void update(String uid, String ip) {
        setOnline(uid, true);
    }
}
