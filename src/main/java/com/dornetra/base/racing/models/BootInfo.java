package com.dornetra.base.racing.models;

/** The app's start-up configuration from the server. */
public class BootInfo {
    private ConfigInfo configInfo;

    public ConfigInfo getConfigInfo() {
        return configInfo;
    }

    public static class ConfigInfo {
        private String oss_config_type;

        /** Which file storage uploads go to. */
        public String getOss_config_type() {
            return oss_config_type;
        }

        // home
        private boolean verifyAppVersion;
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
