// Stand-in for Aria's DownloadReceiver (see com.arialyy.aria.core.Aria).
package com.arialyy.aria.core.download;

/** What Aria.download(obj) gives: registration, look-up by key tag, a task by id, a new task. */
public final class DownloadReceiver {
    private final Object obj;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
    }

    public void register() {
        Downloader.register(obj);
    }

    /** The oldest task created with this key tag, or null. */
    public DownloadEntity getFirstDownloadEntityByKeyTag(String keyTag) {
        for (DownloadEntity entity : DownloadEntity.all()) {
            if (keyTag.equals(entity.getKeyTag())) {
                return Downloader.entity(entity.getId());
            }
        }
        return null;
    }

    public HttpNormalTarget load(long taskId) {
        return new HttpNormalTarget(taskId);
    }

    public HttpBuilderTarget load(String url, String keyTag) {
        return new HttpBuilderTarget(url, keyTag);
    }

    /** An existing task. */
    public static final class HttpNormalTarget {
        private final long id;

        HttpNormalTarget(long id) {
            this.id = id;
        }

        public void stop() {
            Downloader.stop(id);
        }

        public void resume() {
            Downloader.resume(id);
        }

        public void cancel() {
            cancel(false);
        }

        /** Drops the task and its record; removeFile also deletes what it downloaded. */
        public void cancel(boolean removeFile) {
            Downloader.cancel(id, removeFile);
        }

        /** The task's record, or null when there is none. */
        public DownloadEntity getEntity() {
            return Downloader.entity(id);
        }
    }

    /** A task to create. */
    public static final class HttpBuilderTarget {
        private final String url;
        private final String keyTag;
        private String filePath;

        HttpBuilderTarget(String url, String keyTag) {
            this.url = url;
            this.keyTag = keyTag;
        }

        public HttpBuilderTarget setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /** Records the task and starts it; gives its id. */
        public long create() {
            DownloadEntity entity = new DownloadEntity(DownloadEntity.nextId(), url, keyTag, filePath);
            Downloader.start(entity);
            return entity.getId();
        }
    }
}
