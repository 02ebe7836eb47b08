/*
 * Holds the reply of a sign-in: the uid and token that identify the session, plus the profile
 * fields that come with them. It has no setters, so values come only from parsing the reply.
 */
package com.dornetra.base.http.model;

/** A signed-in session: the user's uid and the token the server issued. */
public class LoginModel {
    private String userUID;
    /**
     * Kept as issued; nothing here checks it or tracks when it expires.
     */
    private String token;

    public String getUserUID() {
        return userUID;
    }

    public String getToken() {
        return token;
    }

    // home: the profile the sign-in gives
    private String userName;
    private String nickname;
    private String avatar;
    private String roleName;
    private String roleNameEn;
    private String headWearUrl;

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleNameEn() {
        return roleNameEn;
    }

    public String getHeadWearUrl() {
        return headWearUrl;
    }
}
