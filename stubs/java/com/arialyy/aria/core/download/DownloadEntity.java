// Stand-in for Aria's DownloadEntity (see com.arialyy.aria.core.Aria).
package com.arialyy.aria.core.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.arialyy.aria.core.common.AbsEntity;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A download's record: where from, to which path, under which key tag; kept in the app's preferences. */
public final class DownloadEntity extends AbsEntity {
    private static final Gson GSON = new Gson();
    private String url;
    private String keyTag;
    private String filePath;

    DownloadEntity(long id, String url, String keyTag, String filePath) {
        this.id = id;
        this.url = url;
        this.keyTag = keyTag;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getKeyTag() {
        return keyTag;
    }

    public String getFilePath() {
        return filePath;
    }

    void setState(int state) {
        this.state = state;
    }

    void setProgress(long currentProgress, long fileSize) {
        this.currentProgress = currentProgress;
        this.fileSize = fileSize;
    }

    void save() {
        prefs().edit().putString("task_" + id, GSON.toJson(this)).apply();
    }

    void delete() {
        prefs().edit().remove("task_" + id).apply();
    }

    static synchronized long nextId() {
        long id = prefs().getLong("next_id", 1);
        prefs().edit().putLong("next_id", id + 1).apply();
        return id;
    }

    /** Every stored record, oldest first. */
    static List<DownloadEntity> all() {
        List<DownloadEntity> list = new ArrayList<>();
        for (Object json : prefs().getAll().values()) {
            if (json instanceof String) {
                list.add(GSON.fromJson((String) json, DownloadEntity.class));
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(a.id, b.id));
        return list;
    }

    static DownloadEntity find(long id) {
        String json = prefs().getString("task_" + id, null);
        return json == null ? null : GSON.fromJson(json, DownloadEntity.class);
    }

    private static SharedPreferences prefs() {
        // Records are kept in the app's shared preferences here, one JSON string per task plus a
        // "next_id" counter; Aria itself keeps its task records in its own SQLite database.
        return Utils.getApp().getSharedPreferences("aria_downloads", Context.MODE_PRIVATE);
    }
}
