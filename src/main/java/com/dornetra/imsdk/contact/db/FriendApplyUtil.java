/*
 * Stores the current user's friend requests in friend_apply. Each row is tagged with the uid that
 * UserManager reports as current at the moment of the call. insertAll wraps many single inserts in
 * one transaction, and getUnReadFriendApply counts the unseen ones for that same user.
 */
package com.dornetra.imsdk.contact.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dornetra.imsdk.contact.model.FriendApplyEntity;
import com.dornetra.imsdk.db.ImDbHelper;

import java.util.List;

import unnamed.UserManager;

/** The friend requests the signed-in user got, one per sender, in the local store. */
public final class FriendApplyUtil {
    private static final FriendApplyUtil INSTANCE = new FriendApplyUtil();

    private FriendApplyUtil() {
    }

    public static FriendApplyUtil getInstance() {
        return INSTANCE;
    }

    public void insert(FriendApplyEntity apply) {
        // Five positional values in the table's column order. INSERT OR REPLACE removes a stored
        // row that conflicts on a table constraint before inserting this one.
        ImDbHelper.getInstance().getWritableDatabase().execSQL("INSERT OR REPLACE INTO friend_apply VALUES (?, ?, ?, ?, ?)",
                new Object[]{owner(), apply.getUserUid(), apply.getStatus(), apply.getLatestUpdateTime(), apply.getIsRead()});
    }

    public void insertAll(List<FriendApplyEntity> applies) {
        SQLiteDatabase db = ImDbHelper.getInstance().getWritableDatabase();
        // One transaction for the batch: if any insert throws, nothing from the batch stays. An
        // empty list commits an empty transaction.
        db.beginTransaction();
        try {
            for (FriendApplyEntity apply : applies) {
                insert(apply);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** How many requests the user has not seen. */
    public int getUnReadFriendApply() {
        try (Cursor c = ImDbHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM friend_apply WHERE owner = ? AND is_read = 0", new String[]{owner()})) {
            // COUNT(*) always yields one row; the 0 fallback only covers an empty cursor.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /**
     * Looked up on every call, so a user switch between calls changes which rows are written and
     * counted.
     */
    private static String owner() {
        return UserManager.getInstance().getCurrentUser().getUserUid();
    }
}
