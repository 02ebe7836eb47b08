package com.dornetra.imsdk.contact.model;

import android.text.TextUtils;

/** A friend in the contact store: their uid, names (the owner's remark for them, if any) and role names. */
public class ContactEntity {
    private String friendUserUID;
    private String nickname;
    private String remarks;
    private String avatar;
    private String roleName;
    private String roleNameEn;
    private String userName;
    private String headWearUrl;
    private int disableStatus;
    private long canMsgTime;

    public String getFriendUserUID() {
        return friendUserUID;
    }

    public void setFriendUserUID(String friendUserUID) {
        this.friendUserUID = friendUserUID;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /** The owner's remark for the friend, or their nickname without one. */
    public String getNickNameOrRemark() {
        return TextUtils.isEmpty(remarks) ? nickname : remarks;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    /** The nickname, or the account name when there is none. */
    public String getNickNameOrUserName() {
        return nickname == null || nickname.isEmpty() ? userName : nickname;
    }

    public String getHeadWearUrl() {
        return headWearUrl;
    }

    /** Whether the account is disabled (disableStatus 1). */
    public boolean isStatusDisabled() {
        return disableStatus == 1;
    }

    /** The time before which the chat's messages were cleared for the user, 0 for none. */
    public long getCanMsgTime() {
        return canMsgTime;
    }
}
