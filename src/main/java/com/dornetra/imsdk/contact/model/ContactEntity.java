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

    public String getFriendUserUID() {
        return friendUserUID;
    }

    public void setFriendUserUID(String friendUserUID) {
        this.friendUserUID = friendUserUID;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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
}
