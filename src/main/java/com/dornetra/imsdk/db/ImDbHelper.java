/*
 * Opens the SQLite database im.db at version 1 and builds its eight tables the first time the
 * database is created. One helper is shared through getInstance, which takes the application
 * context from Utils.getApp, so callers need no Context of their own. Every table except
 * role_config starts its composite primary key with owner. The same peer, message, group or friend
 * can therefore hold one row per signed-in user, and reads must filter by owner to stay within one
 * account. role_config alone is global, keyed by role_id.
 */
package com.dornetra.imsdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.Utils;

/** The local store: conversations, messages, and the contacts (groups, friends, friend subsets), each row kept per owner (the signed-in user). */
public final class ImDbHelper extends SQLiteOpenHelper {
    /**
     * Created lazily by getInstance and never reset, so every caller shares one helper and the
     * database it opens.
     */
    private static ImDbHelper instance;

    private ImDbHelper(Context context) {
        // Passes version 1 to SQLiteOpenHelper. Raising the number makes the platform call
        // onUpgrade on an existing database instead of onCreate.
        super(context, "im.db", null, 1);
    }

    /**
     * synchronized, so two threads calling it at once cannot build two helpers. The first call
     * fixes the context for as long as the process runs.
     */
    public static synchronized ImDbHelper getInstance() {
        if (instance == null) {
            instance = new ImDbHelper(Utils.getApp());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE conversation (owner TEXT NOT NULL, peer_uid TEXT NOT NULL, dialog_type INTEGER NOT NULL,"
                + " last_time INTEGER NOT NULL DEFAULT 0, unread INTEGER NOT NULL DEFAULT 0, pinned_time INTEGER NOT NULL DEFAULT 0,"
                + " dnd INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (owner, peer_uid))");
        // Rows are keyed by fp, the sender's own id, and not by s_msg_id. An outgoing message can
        // therefore be stored before the server acknowledges it, which is why s_msg_id is the only
        // id column allowed to be null.
        db.execSQL("CREATE TABLE message (owner TEXT NOT NULL, fp TEXT NOT NULL, s_msg_id TEXT, peer_uid TEXT NOT NULL,"
                + " chat_type INTEGER NOT NULL, from_uid TEXT, from_nick TEXT, msg_type INTEGER NOT NULL, content TEXT,"
                + " send_status INTEGER NOT NULL, send_time INTEGER NOT NULL, is_read INTEGER NOT NULL, local_path TEXT, PRIMARY KEY (owner, fp))");
        db.execSQL("CREATE TABLE contact_group (owner TEXT NOT NULL, gid TEXT NOT NULL, group_name TEXT, group_avatar TEXT,"
                + " role INTEGER NOT NULL DEFAULT 0, status INTEGER NOT NULL DEFAULT 0, last_time INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (owner, gid))");
        db.execSQL("CREATE TABLE friend (owner TEXT NOT NULL, uid TEXT NOT NULL, user_name TEXT, nickname TEXT, remarks TEXT, avatar TEXT,"
                + " role_name TEXT, role_name_en TEXT, disable_status INTEGER NOT NULL, ug_uuid TEXT, msg_top INTEGER NOT NULL DEFAULT 0,"
                + " msg_no_promt INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (owner, uid))");
        db.execSQL("CREATE TABLE subset (owner TEXT NOT NULL, ug_uuid TEXT NOT NULL, ug_name TEXT, is_default INTEGER NOT NULL,"
                + " PRIMARY KEY (owner, ug_uuid))");
        // home
        db.execSQL("CREATE TABLE friend_apply (owner TEXT NOT NULL, uid TEXT NOT NULL, status INTEGER NOT NULL,"
                + " latest_update_time TEXT, is_read INTEGER NOT NULL, PRIMARY KEY (owner, uid))");
        db.execSQL("CREATE TABLE friend_presence (owner TEXT NOT NULL, uid TEXT NOT NULL, ip TEXT, area TEXT,"
                + " online INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (owner, uid))");
        // Has no owner column, so the role names in it are shared by every account on the device.
        db.execSQL("CREATE TABLE role_config (role_id INTEGER PRIMARY KEY, show_role_name INTEGER NOT NULL, role_name TEXT, en_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
