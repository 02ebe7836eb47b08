package com.dornetra.imsdk.contact.model;

import android.text.TextUtils;

import java.util.Locale;

/** A friend, or a user shown in a contact list: names, avatar, role and the key it sorts by. */
public class ContactEntity {
    private String friendUserUID;
    private String userName;
    private String nickname;
    private String remarks;
    private String avatar;
    private String roleName;
    private String roleNameEn;
    private int roleId;
    private String headWearUrl;
    private String py = "";

    public String getFriendUserUID() {
        return friendUserUID;
    }

    public void setFriendUserUID(String friendUserUID) {
        this.friendUserUID = friendUserUID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /** The remark the owner gave this user when there is one, else the nickname; never null. */
    public String getNickNameOrRemark() {
        return !TextUtils.isEmpty(remarks) ? remarks : nickname == null ? "" : nickname;
    }

    /** The nickname when there is one, else the user name; never null. */
    public String getNickNameOrUserName() {
        return !TextUtils.isEmpty(nickname) ? nickname : userName == null ? "" : userName;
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

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getHeadWearUrl() {
        return headWearUrl;
    }

    public void setHeadWearUrl(String headWearUrl) {
        this.headWearUrl = headWearUrl;
    }

    /** Makes the sort key from the shown name (upper case); call it once the names are set. */
    public void generatePy() {
        py = getNickNameOrRemark().toUpperCase(Locale.ROOT);
    }

    public String getPy() {
        return py;
    }
}
