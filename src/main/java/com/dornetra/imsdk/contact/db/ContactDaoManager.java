package com.dornetra.imsdk.contact.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dornetra.imsdk.contact.model.ContactEntity;
import com.dornetra.imsdk.contact.model.GroupEntity;
import com.dornetra.imsdk.db.ImDbHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The contact store: the groups and friends of each signed-in user. */
public final class ContactDaoManager {
    private static final ContactDaoManager INSTANCE = new ContactDaoManager();
    private static final String FRIEND_COLUMNS = "uid, user_name, nickname, remarks, avatar";

    private ContactDaoManager() {
    }

    public static ContactDaoManager getInstance() {
        return INSTANCE;
    }

    /** The owner's stored group with this id, or null. */
    public GroupEntity getGroup(String owner, String gid) {
        List<GroupEntity> found = getGroups(owner, Collections.singletonList(gid == null ? "" : gid));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The owner's stored groups among these ids, in the order given; ids not stored are left out. */
    public List<GroupEntity> getGroups(String owner, List<String> gids) {
        List<GroupEntity> found = new ArrayList<>();
        for (String gid : gids) {
            try (Cursor c = db().rawQuery("SELECT gid, group_name, group_avatar FROM contact_group WHERE owner = ? AND gid = ?",
                    new String[]{owner, gid})) {
                if (c.moveToFirst()) {
                    found.add(new GroupEntity(c.getString(0), c.getString(1), c.getString(2)));
                }
            }
        }
        return found;
    }

    /** All the owner's stored groups, by name. */
    public List<GroupEntity> getGroups(String owner) {
        List<GroupEntity> found = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT gid, group_name, group_avatar FROM contact_group WHERE owner = ? ORDER BY group_name",
                new String[]{owner})) {
            while (c.moveToNext()) {
                found.add(new GroupEntity(c.getString(0), c.getString(1), c.getString(2)));
            }
        }
        return found;
    }

    /** The owner's stored friend with this user id, or null. */
    public ContactEntity getFriend(String owner, String uid) {
        List<ContactEntity> found = getFriends(owner, Collections.singletonList(uid == null ? "" : uid));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The owner's stored friends among these uids, in the order given; uids not stored are left out. */
    public List<ContactEntity> getFriends(String owner, List<String> uids) {
        List<ContactEntity> found = new ArrayList<>();
        for (String uid : uids) {
            try (Cursor c = db().rawQuery("SELECT " + FRIEND_COLUMNS + " FROM friend WHERE owner = ? AND uid = ?",
                    new String[]{owner == null ? "" : owner, uid})) {
                if (c.moveToFirst()) {
                    found.add(friend(c));
                }
            }
        }
        return found;
    }

    /** All the owner's stored friends, by name. */
    public List<ContactEntity> getFriends(String owner) {
        List<ContactEntity> found = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT " + FRIEND_COLUMNS + " FROM friend WHERE owner = ? ORDER BY nickname",
                new String[]{owner})) {
            while (c.moveToNext()) {
                found.add(friend(c));
            }
        }
        return found;
    }

    private static ContactEntity friend(Cursor c) {
        ContactEntity friend = new ContactEntity();
        friend.setFriendUserUID(c.getString(0));
        friend.setUserName(c.getString(1));
        friend.setNickname(c.getString(2));
        friend.setRemarks(c.getString(3));
        friend.setAvatar(c.getString(4));
        friend.generatePy();
        return friend;
    }

    private static SQLiteDatabase db() {
        return ImDbHelper.getInstance().getReadableDatabase();
    }
}
