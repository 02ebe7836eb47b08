package com.dornetra.imsdk.db.greendao;

/** A group as the local store keeps it. */
public class GroupEntity {
    private String groupId;
    private String groupName;
    private String groupAvatar;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    /** A group notice carried by a system message. */
    public static class GroupNoticeDTO {
    }
}
