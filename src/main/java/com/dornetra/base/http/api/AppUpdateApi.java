/*
 * Describes the update check. getApi gives the path, setVersion fills the only parameter and
 * returns this for chaining, and UpdateResult is the shape of the reply's data.
 */
package com.dornetra.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Asks whether a newer version of the app than this one is out; the reply's data is null when not. */
public class AppUpdateApi implements IRequestApi {
    /**
     * Null until setVersion is called.
     */
    private String version;

    @NonNull
    @Override
    public String getApi() {
        return "/app/update/check";
    }

    public AppUpdateApi setVersion(String version) {
        this.version = version;
        return this;
    }

    /** The newer version: its name, where to get it, what is new, and whether it must be installed. */
    public static class UpdateResult {
        private String versionName;
        private String downloadUrl;
        private String description;
        private boolean forceUpdate;

        public String getVersionName() {
            return versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getDescription() {
            return description;
        }

        /**
         * When true, the newer version must be installed rather than offered.
         */
        public boolean isForceUpdate() {
            return forceUpdate;
        }
    }
}
