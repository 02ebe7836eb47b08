// Stand-in for Aria (com.arialyy.aria): the served 3.8.16 lacks load(url, keyTag), getFirstDownloadEntityByKeyTag
// and DownloadEntity.getKeyTag. HTTP downloads with progress, stop and resume (by Range), kept across sessions.
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public final class Aria {
    private Aria() {
    }

    /** The downloads as seen by obj; register() makes obj hear every download's events. */
    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }

    /** The manager holding the download settings. */
    public static AriaManager get(android.content.Context context) {
        return AriaManager.INSTANCE;
    }
}
