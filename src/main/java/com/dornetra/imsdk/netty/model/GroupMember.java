package com.dornetra.imsdk.netty.model;

import android.text.TextUtils;

/** A member of a group. */
public class GroupMember {
    private String userUid;
    private String userAvatar;
    private String userNickname;
    private String groupNickname;
    private String roleName;
    private String roleNameEn;
    private String headWearUrl;

    public String getUserUid() {
        return userUid;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    /** The nickname in the group when there is one, else the user's own. */
    public String getRealShowName() {
        return TextUtils.isEmpty(groupNickname) ? userNickname : groupNickname;
    }

    /** The name of the user's role, in Chinese and in English. */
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
