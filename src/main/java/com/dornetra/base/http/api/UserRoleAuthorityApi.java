/*
 * Requests what the user's role allows and declares the reply, which has one AuthorityConfig per
 * right, each holding a text value. The outer class carries the uid and the path. The beans have
 * only getters and are filled from the reply.
 */
package com.dornetra.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Asks for what the user's role lets them do; each right comes as a config entry whose value is "true" or "false". */
public class UserRoleAuthorityApi implements IRequestApi {
    private String userUid;

    @NonNull
    @Override
    public String getApi() {
        return "/user/role/authority";
    }

    public UserRoleAuthorityApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    /** The user's rights: sending files, sending images and videos, and mass-sending. */
    public static class UserRoleAuthorityBean {
        /**
         * Each right is a nested object rather than a boolean, so a check reads getConfigValue and
         * compares it with "true". A right the reply does not fill stays null.
         */
        private AuthorityConfig upFile;
        private AuthorityConfig upImageVideoFile;
        private AuthorityConfig groupSend;

        public AuthorityConfig getUpFile() {
            return upFile;
        }

        public AuthorityConfig getUpImageVideoFile() {
            return upImageVideoFile;
        }

        public AuthorityConfig getGroupSend() {
            return groupSend;
        }

        // home: whether messages may be translated
        private AuthorityConfig translateSwitch;

        public AuthorityConfig getTranslateSwitch() {
            return translateSwitch;
        }

        // whether the file helper is offered
        private AuthorityConfig fileHelperSwitch;

        public AuthorityConfig getFileHelperSwitch() {
            return fileHelperSwitch;
        }
    }

    /** One right as the server configures it. */
    public static class AuthorityConfig {
        /**
         * Because this is text, a string comparison treats values such as "TRUE" or "" as
         * different from "true".
         */
        private String configValue;

        public String getConfigValue() {
            return configValue;
        }
    }
}
