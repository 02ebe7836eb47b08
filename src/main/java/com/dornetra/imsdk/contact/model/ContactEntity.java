package com.dornetra.imsdk.contact.model;

import android.text.TextUtils;

/** A friend of the signed-in user in the contact store. userType 1 is the user's file helper. */
public class ContactEntity {
    private String friendUserUID;
    private String userName;
    private String nickname;
    private String remarks;
    private String avatar;
    private String roleName;
    private String roleNameEn;
    private int disableStatus;
    private int userType;
    private String ugUuid;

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

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemarks() {
        return remarks;
    }

    /** The remark the user gave, else the nickname. */
    public String getNickNameOrRemark() {
        return TextUtils.isEmpty(remarks) ? nickname : remarks;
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
}
