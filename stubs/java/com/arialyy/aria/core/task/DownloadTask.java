// Stand-in for Aria's DownloadTask (see com.arialyy.aria.core.Aria).
package com.arialyy.aria.core.task;

import com.arialyy.aria.core.download.DownloadEntity;

/** The running download a listener hears about. */
public final class DownloadTask {
    private final DownloadEntity entity;

    /**
     * Built straight from an entity here. In Aria, the library creates its tasks itself.
     */
    public DownloadTask(DownloadEntity entity) {
        this.entity = entity;
    }

    public DownloadEntity getDownloadEntity() {
        return entity;
    }

    public int getPercent() {
        return entity.getPercent();
    }

    public long getCurrentProgress() {
        return entity.getCurrentProgress();
    }

    public long getFileSize() {
        return entity.getFileSize();
    }
}
