/*
 * Reads and writes the contact tables of the ImDbHelper database. Every row is keyed by an owner
 * uid, so the rows of different accounts sit side by side. Reads build ContactEntity and
 * GroupEntity objects straight from cursors, and all friend reads go through FRIEND and friends(),
 * which must agree on column order. replaceAll swaps an owner's whole contact set in one
 * transaction; it and deleteFriend post "contactsChanged" so open screens reload. Presence lives
 * in friend_presence, apart from the friend rows.
 */
package com.dornetra.imsdk.contact.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dornetra.imsdk.contact.model.ContactEntity;
import com.dornetra.imsdk.contact.model.GroupEntity;
import com.dornetra.imsdk.contact.model.SubsetEntity;
import com.dornetra.imsdk.db.ImDbHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventBus;
import unnamed.GroupDbManager;

/** The contact store: the groups, friends and friend subsets of each signed-in user. */
public final class ContactDaoManager {
    /**
     * Built eagerly and holds no state. Every method gets the database from ImDbHelper on each
     * call.
     */
    private static final ContactDaoManager INSTANCE = new ContactDaoManager();
    /**
     * The column order here fixes the cursor indices used in friends(): uid is 0, and so on
     * through msg_no_promt at 10.
     */
    private static final String FRIEND = "SELECT uid, user_name, nickname, remarks, avatar, role_name, role_name_en, disable_status, ug_uuid, msg_top, msg_no_promt FROM friend";

    private ContactDaoManager() {
    }

    public static ContactDaoManager getInstance() {
        return INSTANCE;
    }

    /** The owner's stored group with this id, or null. */
    public GroupEntity getGroup(String owner, String gid) {
        // A null gid is bound as "" because rawQuery takes its arguments as a String array.
        // Try-with-resources closes the cursor even on the early return.
        try (Cursor c = ImDbHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT gid, group_name, group_avatar FROM contact_group WHERE owner = ? AND gid = ?", new String[]{owner, gid == null ? "" : gid})) {
            // Only the first matching row is used.
            return c.moveToFirst() ? new GroupEntity(c.getString(0), c.getString(1), c.getString(2)) : null;
        }
    }

    /** The owner's groups, by name. */
    public List<GroupEntity> getGroupPages(String owner) {
        List<GroupEntity> list = new ArrayList<>();
        try (Cursor c = ImDbHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT gid, group_name, group_avatar FROM contact_group WHERE owner = ? ORDER BY group_name", new String[]{owner})) {
            while (c.moveToNext()) {
                list.add(new GroupEntity(c.getString(0), c.getString(1), c.getString(2)));
            }
        }
        return list;
    }

    /** The owner's friend with this uid, or null. */
    public ContactEntity getFriend(String owner, String uid) {
        List<ContactEntity> found = friends(FRIEND + " WHERE owner = ? AND uid = ?", owner, uid == null ? "" : uid);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Gives the same result as getFriend.
     */
    public ContactEntity getFriendInfo(String owner, String uid) {
        return getFriend(owner, uid);
    }

    /** The owner's friends among these uids, in the order given; uids not stored are left out. */
    public List<ContactEntity> getFriends(String owner, List<String> uids) {
        List<ContactEntity> list = new ArrayList<>();
        // One query per uid, so the result keeps the given order. A uid listed twice yields its
        // friend twice, and an empty list returns an empty result without querying.
        for (String uid : uids) {
            list.addAll(friends(FRIEND + " WHERE owner = ? AND uid = ?", owner, uid));
        }
        return list;
    }

    /** All the owner's friends, by name. */
    public List<ContactEntity> getFriends(String owner) {
        return friends(FRIEND + " WHERE owner = ? ORDER BY nickname", owner);
    }

    /** The owner's groups among these ids, in the order given; ids not stored are left out. */
    public List<GroupEntity> getGroups(String owner, List<String> gids) {
        List<GroupEntity> list = new ArrayList<>();
        // The same per-id lookup as getFriends(owner, uids), done through getGroup.
        for (String gid : gids) {
            GroupEntity group = getGroup(owner, gid);
            if (group != null) {
                list.add(group);
            }
        }
        return list;
    }

    /** The owner's friend subsets, the default one first. */
    public List<SubsetEntity> getSubsets(String owner) {
        List<SubsetEntity> list = new ArrayList<>();
        // is_default DESC puts the row stored as 1 before those stored as 0, and the rest sort by
        // name. Column 2 is read back as a boolean by comparing it with 1.
        try (Cursor c = ImDbHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT ug_uuid, ug_name, is_default FROM subset WHERE owner = ? ORDER BY is_default DESC, ug_name", new String[]{owner})) {
            while (c.moveToNext()) {
                list.add(new SubsetEntity(c.getString(0), c.getString(1), c.getInt(2) == 1));
            }
        }
        return list;
    }

    /** The friends in the subset; the default subset also holds those in no subset the owner still has. */
    public List<ContactEntity> getFriendsWithSubset(String owner, String ugUuid, boolean isDefault) {
        // The third argument is "1" or "0", so the SQL "? = '1'" turns the fallback on only for
        // the default subset. Example: with subsets A (default) and B stored, a friend whose
        // ug_uuid is C, or null, matches no subset row. NOT EXISTS then holds, so that friend is
        // listed under A. A friend in B is listed only under B.
        return friends(FRIEND + " WHERE owner = ? AND (ug_uuid = ? OR (? = '1' AND NOT EXISTS (SELECT 1 FROM subset"
                + " WHERE subset.owner = friend.owner AND subset.ug_uuid = friend.ug_uuid))) ORDER BY nickname", owner, ugUuid, isDefault ? "1" : "0");
    }

    public void insertOrReplace(String owner, ContactEntity friend) {
        // VALUES names no columns, so these twelve values follow the friend table's column order:
        // owner first, then the FRIEND columns in the same order. INSERT OR REPLACE removes any
        // row that conflicts with this one on a table constraint before inserting. This method
        // posts no change event.
        ImDbHelper.getInstance().getWritableDatabase().execSQL("INSERT OR REPLACE INTO friend VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{owner, friend.getFriendUserUID(), friend.getUserName(), friend.getNickname(), friend.getRemarks(),
                        friend.getAvatar(), friend.getRoleName(), friend.getRoleNameEn(), friend.getDisableStatus(), friend.getUgUuid(),
                        friend.getMsgTop(), friend.getMsgNoPromt()});
    }

    /** Replaces the owner's friends, subsets and groups (with the owner's role in each) with these. */
    public void replaceAll(String owner, List<ContactEntity> friends, List<SubsetEntity> subsets,
                           List<com.dornetra.imsdk.db.greendao.GroupEntity> groups) {
        // The deletes and inserts share one transaction. A throw skips setTransactionSuccessful,
        // so endTransaction rolls the owner's old rows back in and the change event is not posted.
        SQLiteDatabase db = ImDbHelper.getInstance().getWritableDatabase();
        db.beginTransaction();
        try {
            // Clears all three tables for the owner first, so anything not in the new lists is
            // gone afterwards.
            for (String table : new String[]{"friend", "subset", "contact_group"}) {
                db.delete(table, "owner = ?", new String[]{owner});
            }
            for (ContactEntity friend : friends) {
                insertOrReplace(owner, friend);
            }
            for (SubsetEntity subset : subsets) {
                db.execSQL("INSERT OR REPLACE INTO subset VALUES (?, ?, ?, ?)",
                        new Object[]{owner, subset.getUgUuid(), subset.getUgName(), subset.isDefaultSubset() ? 1 : 0});
            }
            for (com.dornetra.imsdk.db.greendao.GroupEntity group : groups) {
                // The owner is stamped on each group before it is saved, which changes the
                // passed-in objects.
                group.setMyId(owner);
                GroupDbManager.getInstance().saveGroup(group);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Reached only after the transaction has ended without a throw.
        changed(owner);
    }

    /** Screens that show the owner's contacts hear, on "contactsChanged", that they changed in the store. */
    private static void changed(String owner) {
        // The value sent is the owner uid. FriendFragment observes this and reloads its rows.
        EventBus.getInstance().with("contactsChanged").postValue(owner);
    }

    /**
     * Runs a friend query built on FRIEND and maps each row to a ContactEntity. The indices below
     * must match FRIEND's column list. Pin and mute are set after construction because the
     * constructor takes neither.
     */
    private static List<ContactEntity> friends(String sql, String... args) {
        List<ContactEntity> list = new ArrayList<>();
        try (Cursor c = ImDbHelper.getInstance().getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                ContactEntity friend = new ContactEntity(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5), c.getString(6), c.getInt(7), c.getString(8));
                friend.setMsgTop(c.getInt(9));
                friend.setMsgNoPromt(c.getInt(10));
                list.add(friend);
            }
        }
        return list;
    }

    // home

    /** Where the owner's friend is online from (friend_presence keeps it apart from the friend rows the sync replaces). */
    public void updateIp(String owner, String uid, String ip, String area) {
        // Two steps: the insert adds the (owner, uid) row unless a conflict makes it ignored. The
        // update then sets only ip and area, leaving the online column as it was.
        SQLiteDatabase db = ImDbHelper.getInstance().getWritableDatabase();
        db.execSQL("INSERT OR IGNORE INTO friend_presence (owner, uid) VALUES (?, ?)", new Object[]{owner, uid});
        db.execSQL("UPDATE friend_presence SET ip = ?, area = ? WHERE owner = ? AND uid = ?", new Object[]{ip, area, owner, uid});
    }

    /** Whether the owner's friend is online: 1 online, 0 not. */
    public void updateOnlineStatus(String owner, String uid, int online) {
        // The same two steps as updateIp, touching only the online column.
        SQLiteDatabase db = ImDbHelper.getInstance().getWritableDatabase();
        db.execSQL("INSERT OR IGNORE INTO friend_presence (owner, uid) VALUES (?, ?)", new Object[]{owner, uid});
        db.execSQL("UPDATE friend_presence SET online = ? WHERE owner = ? AND uid = ?", new Object[]{online, owner, uid});
    }

    /** The owner's stored online state of the friend: 1 online, 0 not or unknown. */
    public int getOnlineStatus(String owner, String uid) {
        try (Cursor c = ImDbHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT online FROM friend_presence WHERE owner = ? AND uid = ?", new String[]{owner, uid})) {
            // No row means 0, so a friend whose presence was never stored shows as offline.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** The friend is no longer the owner's. */
    public void deleteFriend(String owner, String uid) {
        SQLiteDatabase db = ImDbHelper.getInstance().getWritableDatabase();
        db.delete("friend", "owner = ? AND uid = ?", new String[]{owner, uid});
        db.delete("friend_presence", "owner = ? AND uid = ?", new String[]{owner, uid});
        changed(owner);
    }

    // settings: whether a subset is stored, a friend's pin and do-not-disturb

    public boolean hasSubset(String owner, String ugUuid) {
        // True when a matching row exists. A null ugUuid is bound as "".
        try (Cursor c = ImDbHelper.getInstance().getReadableDatabase().rawQuery("SELECT 1 FROM subset WHERE owner = ? AND ug_uuid = ?",
                new String[]{owner, ugUuid == null ? "" : ugUuid})) {
            return c.moveToFirst();
        }
    }

    /**
     * Writes straight to the stored row and posts no change event. A uid with no friend row
     * updates nothing.
     */
    public void updateMsgTop(String owner, String uid, int msgTop) {
        ImDbHelper.getInstance().getWritableDatabase().execSQL("UPDATE friend SET msg_top = ? WHERE owner = ? AND uid = ?",
                new Object[]{msgTop, owner, uid});
    }

    /**
     * The same as updateMsgTop, for the mute flag.
     */
    public void updateMsgNoPromt(String owner, String uid, int msgNoPromt) {
        ImDbHelper.getInstance().getWritableDatabase().execSQL("UPDATE friend SET msg_no_promt = ? WHERE owner = ? AND uid = ?",
                new Object[]{msgNoPromt, owner, uid});
    }
}
