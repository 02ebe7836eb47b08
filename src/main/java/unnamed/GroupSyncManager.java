/*
 * Holds at most one listener per event, set by the open group chat, and calls it when notified.
 * Setting a listener replaces the previous one, and setting null stops the calls.
 */
package unnamed;

import java.util.function.Consumer;

/** Tells the open group chat when the group's history changed or members were removed elsewhere. */
public final class GroupSyncManager {
    private static final GroupSyncManager INSTANCE = new GroupSyncManager();
    /**
     * Volatile, so a listener set on one thread is seen by a notify call on another.
     */
    private volatile Runnable historyChanged;
    private volatile Consumer<String[]> membersRemoved;

    private GroupSyncManager() {
    }

    public static GroupSyncManager getInstance() {
        return INSTANCE;
    }

    public void setOnHistoryChangedListener(Runnable listener) {
        historyChanged = listener;
    }

    public void setOnMembersRemovedListener(Consumer<String[]> listener) {
        membersRemoved = listener;
    }

    /** The group's messages changed on the server (cleared, or members' messages removed). */
    public void notifyHistoryChanged() {
        // Read into a local once, so a listener cleared between the check and the call can't turn
        // into a null call. The listener runs on the caller's thread.
        Runnable l = historyChanged;
        if (l != null) {
            l.run();
        }
    }

    public void notifyMembersRemoved(String[] uids) {
        Consumer<String[]> l = membersRemoved;
        if (l != null) {
            l.accept(uids);
        }
    }
}
