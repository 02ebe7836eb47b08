// Stand-in for Aria (com.arialyy.aria): the manager that holds the download settings.
package com.arialyy.aria.core;

import com.arialyy.aria.core.config.DownloadConfig;

public final class AriaManager {
    static final AriaManager INSTANCE = new AriaManager();
    private final DownloadConfig downloadConfig = new DownloadConfig();

    private AriaManager() {
    }

    public DownloadConfig getDownloadConfig() {
        return downloadConfig;
    }
}
