/*
 * Holds two separate pieces of shared state behind one lock: the id set a tab filters by, and the
 * users a picker chose. Setters replace each collection wholesale and getters return copies, so
 * neither side holds the other's collections. The expected flow: the tab sets ids; the picker
 * opens, calls refresh, reads the ids to mark them and saves its choice; then the tab reads the
 * users and clears them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Carries the sender filter between a chat-history tab and the user picker: the tab leaves the ids
 * it filters by (the picker shows them picked), the picker leaves the users chosen for the tab to
 * take.
 */
public final class SelectedUserManager {
    private static final SelectedUserManager INSTANCE = new SelectedUserManager();
    private final Set<String> selectedIds = new HashSet<>();
    private final List<SelectedUser> selectedUsers = new ArrayList<>();

    private SelectedUserManager() {
    }

    public static SelectedUserManager getInstance() {
        return INSTANCE;
    }

    /** The ids the tab filters by now. */
    public synchronized void setSelectedUserIds(Set<String> ids) {
        // The ids are copied in, so later changes to the caller's set do not reach the filter; ids
        // must not be null.
        selectedIds.clear();
        selectedIds.addAll(ids);
    }

    /**
     * Same as setSelectedUserIds; this method is not synchronized itself but takes the lock inside
     * that call.
     */
    public void saveSelected(Set<String> ids) {
        setSelectedUserIds(ids);
    }

    /** The ids the tab left, which the picker shows picked. */
    public synchronized Set<String> getDisabledUids() {
        return new HashSet<>(selectedIds);
    }

    /** Drops a choice no tab took, as a picker opens. */
    public synchronized void refresh() {
        // Has the same effect as clearSelected: only the users are dropped, and the ids stay.
        selectedUsers.clear();
    }

    public synchronized void saveSelectedUsers(List<SelectedUser> users) {
        // Replaces rather than adds, so saving twice keeps only the second choice.
        selectedUsers.clear();
        selectedUsers.addAll(users);
    }

    /** A copy of the users chosen. */
    public synchronized List<SelectedUser> getSelectedUsers() {
        return new ArrayList<>(selectedUsers);
    }

    public synchronized void clearSelected() {
        selectedUsers.clear();
    }

    /** A chosen user: id, shown name and avatar. */
    public static final class SelectedUser {
        private final String uid;
        private final String name;
        private final String avatar;

        public SelectedUser(String uid, String name, String avatar) {
            this.uid = uid;
            this.name = name;
            this.avatar = avatar;
        }

        public String getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
