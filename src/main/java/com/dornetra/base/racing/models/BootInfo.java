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
    }
}
