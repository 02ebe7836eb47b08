package com.dornetra.imsdk.db.greendao;

import com.dornetra.imsdk.netty.model.GroupMember;

import java.util.List;

/** A group as the local store keeps it. */
public class GroupEntity {
    private String groupId;
    private String groupName;
    private String groupAvatar;
    private int userGroupRole;
    private List<GroupMember> groupMemberList;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    /** The user's role in the group: 2 owner, 1 admin, 0 member. */
    public int getUserGroupRole() {
        return userGroupRole;
    }

    public List<GroupMember> getGroupMemberList() {
        return groupMemberList;
    }

    /** A group notice carried by a system message. */
    public static class GroupNoticeDTO {
    }

    /** A muted member. */
    public static class GroupMemberForbidDTO {
        private String forbidUserUid;
        private String forbidUserNickname;
        private String forbidUserAvatar;

        public String getForbidUserUid() {
            return forbidUserUid;
        }

        public String getForbidUserNickname() {
            return forbidUserNickname;
        }

        public String getForbidUserAvatar() {
            return forbidUserAvatar;
        }
    }
}
