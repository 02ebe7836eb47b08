/*
 * Keeps the role_config table in step with a JSON role list. The whole list is parsed first; then
 * the table is emptied and refilled inside one transaction. A single eager instance serves all
 * callers and holds no state.
 */
package com.dornetra.imsdk.contact.db;

import android.database.sqlite.SQLiteDatabase;

import com.dornetra.imsdk.db.ImDbHelper;
import com.dornetra.imsdk.db.greendao.RoleConfigEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.GsonProvider;

/** The user roles' names in the local store, as the server last gave them. */
public final class ContactRoleConfigUtil {
    private static final ContactRoleConfigUtil INSTANCE = new ContactRoleConfigUtil();

    private ContactRoleConfigUtil() {
    }

    public static ContactRoleConfigUtil getInstance() {
        return INSTANCE;
    }

    /** Replaces the stored roles with those of the JSON list. */
    public void insertAll(String json) {
        // Parsing happens before the transaction starts, so JSON that fails to parse throws before
        // any row is deleted.
        List<RoleConfigEntity> roles = GsonProvider.getGson().fromJson(json, new TypeToken<List<RoleConfigEntity>>() {
        }.getType());
        SQLiteDatabase db = ImDbHelper.getInstance().getWritableDatabase();
        db.beginTransaction();
        try {
            // A null where clause removes every row of the table.
            db.delete("role_config", null, null);
            for (RoleConfigEntity role : roles) {
                // showRoleName is stored as 1 only when it is Boolean.TRUE; false and null both
                // become 0.
                db.execSQL("INSERT OR REPLACE INTO role_config VALUES (?, ?, ?, ?)",
                        new Object[]{role.getRoleId(), Boolean.TRUE.equals(role.getShowRoleName()) ? 1 : 0, role.getRoleName(), role.getEnName()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
