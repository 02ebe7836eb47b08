package com.dornetra.imsdk.contact.db;

import android.database.Cursor;

import com.dornetra.imsdk.contact.model.ContactEntity;
import com.dornetra.imsdk.contact.model.GroupEntity;
import com.dornetra.imsdk.db.ImDbHelper;

/** The contact store: the groups and friends of each signed-in user. */
public final class ContactDaoManager {
    private static final ContactDaoManager INSTANCE = new ContactDaoManager();

    private ContactDaoManager() {
    }

    public static ContactDaoManager getInstance() {
        return INSTANCE;
    }

    /** The owner's stored group with this id, or null. */
    public GroupEntity getGroup(String owner, String gid) {
        try (Cursor c = ImDbHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT group_name FROM contact_group WHERE owner = ? AND gid = ?", new String[]{owner, gid == null ? "" : gid})) {
            return c.moveToFirst() ? new GroupEntity(c.getString(0)) : null;
        }
    }

    /** The owner's stored friend with this user id, or null. */
    public ContactEntity getFriend(String owner, String uid) {
        try (Cursor c = ImDbHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT user_name, nickname, remarks, avatar FROM friend WHERE owner = ? AND uid = ?",
                new String[]{owner == null ? "" : owner, uid == null ? "" : uid})) {
            if (!c.moveToFirst()) {
                return null;
            }
            ContactEntity friend = new ContactEntity();
            friend.setFriendUserUID(uid);
            friend.setUserName(c.getString(0));
            friend.setNickname(c.getString(1));
            friend.setRemarks(c.getString(2));
            friend.setAvatar(c.getString(3));
            friend.generatePy();
            return friend;
        }
    }
}
