package com.dornetra.imsdk.contact.model;

import android.text.TextUtils;

import java.util.Locale;

/**
 * A friend of the signed-in user in the contact store, or a user shown in a contact list. userType 1
 * is the user's file helper.
 */
public class ContactEntity {
    private String friendUserUID;
    private String userName;
    private String nickname;
    private String remarks;
    private String avatar;
    private String roleName;
    private String roleNameEn;
    private String headWearUrl;
    private long canMsgTime;
    private int disableStatus;
    private int userType;
    private String ugUuid;
    private int roleId;
    private String py;

    public ContactEntity() {
    }

    public ContactEntity(String friendUserUID, String userName, String nickname, String remarks, String avatar,
                         String roleName, String roleNameEn, int disableStatus, String ugUuid) {
        this.friendUserUID = friendUserUID;
        this.userName = userName;
        this.nickname = nickname;
        this.remarks = remarks;
        this.avatar = avatar;
        this.roleName = roleName;
        this.roleNameEn = roleNameEn;
        this.disableStatus = disableStatus;
        this.ugUuid = ugUuid;
    }

    public String getFriendUserUID() {
        return friendUserUID;
    }

    public void setFriendUserUID(String friendUserUID) {
        this.friendUserUID = friendUserUID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemarks() {
        return remarks;
    }

    /** The remark the user gave, else the nickname; never null. */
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

    public int getDisableStatus() {
        return disableStatus;
    }

    /** Whether the account is disabled (a disable status other than 0). */
    public boolean isStatusDisabled() {
        return disableStatus != 0;
    }

    public boolean isUserFileHelper() {
        return userType == 1;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /** The friend subset holding this friend; empty for the default one. */
    public String getUgUuid() {
        return ugUuid;
    }

    /** The time before which the chat's messages were cleared for the user, 0 for none. */
    public long getCanMsgTime() {
        return canMsgTime;
    }

    /** Fixes the sort key as the shown name now is (upper case). */
    public void generatePy() {
        py = getNickNameOrRemark().toUpperCase(Locale.ROOT);
    }

    /** The sort key: the one generatePy fixed, else made from the shown name. */
    public String getPy() {
        return py != null ? py : getNickNameOrRemark().toUpperCase(Locale.ROOT);
    }
}
