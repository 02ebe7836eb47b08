package com.dornetra.imsdk.netty.model;

import android.text.TextUtils;

/** A member of a group. */
public class GroupMember {
    private String userUid;
    private String userAvatar;
    private String userNickname;
    private String groupNickname;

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
}
