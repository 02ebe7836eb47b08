/*
 * Builds the request that sets a group's join verification, carrying the group id and the user's
 * uid through chained setters.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Turns a group's join verification on or off (status); the answer is true when it was set. */
public class JoinGroupVerifyApi implements IRequestApi {
    private String groupId;
    private String userUid;
    /**
     * Defaults to false, so a request built without setStatus turns verification off.
     */
    private boolean status;

    @NonNull
    @Override
    public String getApi() {
        return "/group/joinVerify";
    }

    public JoinGroupVerifyApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public JoinGroupVerifyApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public JoinGroupVerifyApi setStatus(boolean status) {
        this.status = status;
        return this;
    }
}
