package com.dornetra.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Asks for a user's profile. */
public class UserInfoApi implements IRequestApi {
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
        private String maxFileSize;

        public String getUserUid() {
            return userUid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        /** The largest file the user may send, in MB. */
        public String getMaxFileSize() {
            return maxFileSize;
        }

        // home
        private String userName;
        private Integer roleId;

        /** The account name the user signs in with. */
        public String getUserName() {
            return userName;
        }

        public Integer getRoleId() {
            return roleId;
        }
    }
}
