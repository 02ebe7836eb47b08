/*
 * Carries one group member as the server describes them. The member has two names: their own
 * nickname and a nickname inside the group. They also have two role values: role is their standing
 * in this group, and roleId is the key of a role_config row whose names can be copied in through
 * setRoleName and setRoleNameEn. getRealShowName picks the name to display, and getRealSendName
 * reuses it, so one rule governs both places.
 */
package com.dornetra.imsdk.netty.model;

import android.text.TextUtils;

/** A member of a group. */
public class GroupMember {
    private String userUid;
    private String userAvatar;
    private String userNickname;
    private String groupNickname;
    private int role;
    private int roleId;
    private String roleName;
    private String roleNameEn;
    private String headWearUrl;
    /**
     * The same kind of score that MsgBean.activityScore carries for a message's sender.
     */
    private long activityScore;
    private long dailyScore;

    public String getUserUid() {
        return userUid;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    /** The nickname in the group when there is one, else the user's own. */
    public String getRealShowName() {
        // TextUtils.isEmpty treats null and empty alike. For example, groupNickname "captain" with
        // userNickname "player1" gives "captain", while a missing groupNickname gives "player1".
        return TextUtils.isEmpty(groupNickname) ? userNickname : groupNickname;
    }

    /** The member's role in the group: 2 owner, 1 admin, 0 member. */
    public int getRole() {
        return role;
    }

    /** The user's role, as the role configurations name it. */
    public int getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleNameEn() {
        return roleNameEn;
    }

    public void setRoleNameEn(String roleNameEn) {
        this.roleNameEn = roleNameEn;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserNickname() {
        return userNickname;
    }

    /**
     * Returns the raw group nickname, which may be null or empty, with no fallback.
     */
    public String getNicknameInGroup() {
        return groupNickname;
    }

    /** The name messages from the member go out under: as getRealShowName. */
    public String getRealSendName() {
        // Delegates, so any change to getRealShowName changes the sending name too.
        return getRealShowName();
    }

    public String getHeadWearUrl() {
        return headWearUrl;
    }

    /** The member's activity score in the group, all time and today. */
    public long getActivityScore() {
        return activityScore;
    }

    public long getDailyScore() {
        return dailyScore;
    }
}
