/*
 * Builds the request for one user's notification settings. SystemSettingInfo is the shape of the
 * reply, three int flags.
 */
package com.dornetra.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Asks for the user's notification settings. */
public class SystemSettingApi implements IRequestApi {
    private String userUid;

    @NonNull
    @Override
    public String getApi() {
        return "/user/setting";
    }

    public SystemSettingApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    /** 1 on, 0 off: new messages announced, with a sound, with a vibration. */
    public static class SystemSettingInfo {
        /**
         * Only 1 means on. Any other value, including 0 when absent, means off.
         */
        private int isNewMsgNotify;
        private int isVoiceNotice;
        private int isShakeNotice;

        public int getIsNewMsgNotify() {
            return isNewMsgNotify;
        }

        public int getIsVoiceNotice() {
            return isVoiceNotice;
        }

        public int getIsShakeNotice() {
            return isShakeNotice;
        }
    }
}
