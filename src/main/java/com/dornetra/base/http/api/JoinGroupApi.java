/*
 * Builds a join request. Unlike the other request classes, its setters return void, so they cannot
 * be chained and each is called on its own.
 */
package com.dornetra.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Joins a group the user is not in (with the inviter who shared it), or asks to when the group verifies joins. */
public class JoinGroupApi implements IRequestApi {
    private String groupId;
    private String userUid;
    private String inviteUserId;
    /**
     * adviceStatus and topStatus are ints sent as set, and stay 0 when never set.
     */
    private int adviceStatus;
    private int topStatus;
    /**
     * The text sent with a request to join a group that verifies joins.
     */
    private String applyDesc;

    @NonNull
    @Override
    public String getApi() {
        return "/group/join";
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public void setInviteUserId(String inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public void setAdviceStatus(int adviceStatus) {
        this.adviceStatus = adviceStatus;
    }

    public void setTopStatus(int topStatus) {
        this.topStatus = topStatus;
    }

    public void setApplyDesc(String applyDesc) {
        this.applyDesc = applyDesc;
    }
}
