/*
 * Reads and writes rows of the contact_group table with raw SQL on the shared database helper.
 * Each row is matched by owner and gid, so several accounts on one device keep separate copies.
 * getGroup and updateLastTime take the owner from the signed-in user, while saveGroup uses the
 * entity's own myId.
 */
package unnamed;

import android.database.Cursor;

import com.dornetra.imsdk.db.ImDbHelper;
import com.dornetra.imsdk.db.greendao.GroupEntity;

/** The signed-in user's groups in the local store, with their role in each and when they last sent to it. */
public final class GroupDbManager {
    /**
     * One instance for the process. It keeps no state of its own, and every call goes to the
     * database.
     */
    private static final GroupDbManager INSTANCE = new GroupDbManager();

    private GroupDbManager() {
    }

    public static GroupDbManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in user's stored group with this id, or null. */
    public GroupEntity getGroup(String groupId) {
        try (Cursor c = ImDbHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT group_name, group_avatar, role, status FROM contact_group WHERE owner = ? AND gid = ?",
                new String[]{owner(), groupId == null ? "" : groupId})) {
            // When this owner has no row for the id, the result is null rather than an empty
            // entity.
            if (!c.moveToFirst()) {
                return null;
            }
            GroupEntity group = new GroupEntity();
            group.setMyId(owner());
            group.setGroupId(groupId);
            // Column indexes follow the SELECT order: name, avatar, role, status.
            group.setGroupName(c.getString(0));
            group.setGroupAvatar(c.getString(1));
            group.setUserGroupRole(c.getInt(2));
            group.setGroupStatus(c.getInt(3));
            return group;
        }
    }

    /** Keeps the group under its owner (myId), replacing the stored one. */
    public void saveGroup(GroupEntity group) {
        // When this row conflicts with an existing one, SQLite deletes that row and inserts this
        // one. Columns not listed here, such as last_time, then fall back to their defaults.
        ImDbHelper.getInstance().getWritableDatabase().execSQL("INSERT OR REPLACE INTO contact_group"
                        + " (owner, gid, group_name, group_avatar, role, status) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{group.getMyId(), group.getGroupId(), group.getGroupName(), group.getGroupAvatar(),
                        group.getUserGroupRole(), group.getGroupStatus()});
    }

    /** Records when the signed-in user last sent to the group. */
    public void updateLastTime(String groupId, long time) {
        // Changes nothing when the current user has no stored row for the group.
        ImDbHelper.getInstance().getWritableDatabase().execSQL("UPDATE contact_group SET last_time = ? WHERE owner = ? AND gid = ?",
                new Object[]{time, owner(), groupId});
    }

    /**
     * Read on every call, so a switch of user takes effect at once. Someone must be signed in.
     */
    private static String owner() {
        return UserManager.getInstance().getCurrentUser().getUserUid();
    }
}
