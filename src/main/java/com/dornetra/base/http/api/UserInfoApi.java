/*
 * Requests one user's profile by uid and declares the shape of the profile that comes back. The
 * outer class holds the request value and the endpoint path. The nested UserInfo has only getters,
 * so its fields are filled from the reply and not set by app code.
 */
package com.dornetra.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Asks for a user's profile. */
public class UserInfoApi implements IRequestApi {
    /**
     * The user whose profile is wanted; it stays null until setUserUid is called.
     */
    private String userUid;

    @NonNull
    @Override
    public String getApi() {
        return "/user/info";
    }

    public UserInfoApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    /** A user's profile. */
    public static class UserInfo {
        private String userUid;
        private String nickName;
        private String avatar;
        private String userName;
        private String roleName;
        private String roleNameEn;
        /**
         * An int field, so it reads 0 whenever nothing sets it.
         */
        private int roleId;
        /**
         * Kept as text, not a number, so callers must parse it before comparing sizes.
         */
        private String maxFileSize;
        private String headWearUrl;

        public String getUserUid() {
            return userUid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        /** The same as getNickName. */
        public String getNickname() {
            return nickName;
        }

        /** The account name the user signs in with. */
        public String getUserName() {
            return userName;
        }

        /** The name of the user's role, in Chinese and in English, and its id. */
        public String getRoleName() {
            return roleName;
        }

        public String getRoleNameEn() {
            return roleNameEn;
        }

        public int getRoleId() {
            return roleId;
        }

        /** The largest file the user may send, in MB. */
        public String getMaxFileSize() {
            return maxFileSize;
        }

        public String getHeadWearUrl() {
            return headWearUrl;
        }
    }
}
