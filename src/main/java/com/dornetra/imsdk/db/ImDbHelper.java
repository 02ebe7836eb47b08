package com.dornetra.imsdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.Utils;

/** The local store: conversations, messages and contact groups, each row kept per owner (the signed-in user). */
public final class ImDbHelper extends SQLiteOpenHelper {
    private static ImDbHelper instance;

    private ImDbHelper(Context context) {
        super(context, "im.db", null, 1);
    }

    public static synchronized ImDbHelper getInstance() {
        if (instance == null) {
            instance = new ImDbHelper(Utils.getApp());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE conversation (owner TEXT NOT NULL, peer_uid TEXT NOT NULL, dialog_type INTEGER NOT NULL, PRIMARY KEY (owner, peer_uid))");
        db.execSQL("CREATE TABLE message (owner TEXT NOT NULL, peer_uid TEXT NOT NULL, s_msg_id TEXT NOT NULL, send_time INTEGER NOT NULL, PRIMARY KEY (owner, s_msg_id))");
        db.execSQL("CREATE TABLE contact_group (owner TEXT NOT NULL, gid TEXT NOT NULL, group_name TEXT, PRIMARY KEY (owner, gid))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
