/*
 * Start-up configuration parsed from the server, with flags in the server's own encoding: some are
 * ints where 1 means on, others are text. Fields have getters only, so any field the reply leaves
 * unset keeps its Java default: null for text, 0 or false otherwise.
 */
package com.dornetra.base.racing.models;

/** The app's start-up configuration from the server. */
public class BootInfo {
    /**
     * Null when the reply lacks it; UploadManager checks for that before reading the storage type.
     */
    private ConfigInfo configInfo;

    public ConfigInfo getConfigInfo() {
        return configInfo;
    }

    public static class ConfigInfo {
        /**
         * Read by UploadManager.updateStorageType and sent with each upload as the storage field.
         */
        private String oss_config_type;
        private long groupMessageInterval;
        private String video_source_config;
        private int groupMangerMessageRecallTime;
        private int onlyAllowAdminViewGroupPersonCount;
        /**
         * Because this is an int, only 1 means on, and 0 is also what a missing value gives.
         */
        private int enableAudioAndVideoCalls;
        private String copyForbidden;

        /** Which file storage uploads go to. */
        public String getOss_config_type() {
            return oss_config_type;
        }

        /** The least time between two messages of an ordinary group member, in seconds. */
        public long getGroupMessageInterval() {
            return groupMessageInterval;
        }

        /** "0": group calls come as notify events, else as biz events. */
        public String getVideo_source_config() {
            return video_source_config;
        }

        /** 1: group owners and admins may recall without a time limit. */
        public int getGroupMangerMessageRecallTime() {
            return groupMangerMessageRecallTime;
        }

        /** 1: only owners and admins see a group's member count. */
        public int getOnlyAllowAdminViewGroupPersonCount() {
            return onlyAllowAdminViewGroupPersonCount;
        }

        /** 1: audio and video calls are on. */
        public int getEnableAudioAndVideoCalls() {
            return enableAudioAndVideoCalls;
        }

        /** "false" when the user may copy message text. */
        public String getCopyForbidden() {
            return copyForbidden;
        }

        // home
        private boolean verifyAppVersion;
        /**
         * Kept as text, so a caller that needs the number must parse it.
         */
        private String video_source_config_zg_appId;

        /** Whether the app checks for a newer version at start. */
        public boolean isVerifyAppVersion() {
            return verifyAppVersion;
        }

        /** The call service's app id, as a number in text. */
        public String getVideo_source_config_zg_appId() {
            return video_source_config_zg_appId;
        }
    }
}
