package com.dornetra.imsdk.db.greendao;

import com.dornetra.imsdk.netty.model.GroupMember;

import java.util.List;

/**
 * A group as the local store keeps it, for its owner (myId): userGroupRole is the owner's role in it
 * (0 member, 1 admin, 2 owner); groupStatus -1 marks a group only known by name, not yet loaded.
 */
public class GroupEntity {
    private String groupId;
    private String groupName;
    private String groupAvatar;
    private String myId;
    private int userGroupRole;
    private int groupStatus;
    private List<GroupMember> groupMemberList;
    private int memberCount;
    private GroupNoticeDTO groupNotice;
    private boolean privateChat;
    private boolean netCall;
    private boolean activeEnabled;
    private boolean messageInform;
    private boolean groupInformStatus;
    private long canMsgTime;
    private long localSendTime;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public String getMyId() {
        return myId;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    /** The user's role in the group: 2 owner, 1 admin, 0 member. */
    public int getUserGroupRole() {
        return userGroupRole;
    }

    public void setUserGroupRole(int userGroupRole) {
        this.userGroupRole = userGroupRole;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public List<GroupMember> getGroupMemberList() {
        return groupMemberList;
    }

    public void setGroupMemberList(List<GroupMember> groupMemberList) {
        this.groupMemberList = groupMemberList;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /** The notice shown on top of the chat (pinned, or the newest), or null. */
    public GroupNoticeDTO getGroupNotice() {
        return groupNotice;
    }

    /** Members may not open each other's profiles or chat privately. */
    public boolean isPrivateChat() {
        return privateChat;
    }

    public void setPrivateChat(boolean privateChat) {
        this.privateChat = privateChat;
    }

    /** The group call setting: on, only the owner and admins may start or join group calls. */
    public boolean isNetCall() {
        return netCall;
    }

    public void setNetCall(boolean netCall) {
        this.netCall = netCall;
    }

    /** The group shows activity levels. */
    public boolean isActiveEnabled() {
        return activeEnabled;
    }

    public boolean getIsActiveEnabled() {
        return activeEnabled;
    }

    /** The user is told of the group's messages. */
    public void setMessageInform(boolean messageInform) {
        this.messageInform = messageInform;
    }

    /** The group's system notices are shown in the chat. */
    public boolean isGroupInformStatus() {
        return groupInformStatus;
    }

    public void setIsGroupInformStatus(boolean groupInformStatus) {
        this.groupInformStatus = groupInformStatus;
    }

    /** The time before which the group's messages were cleared for the user, 0 for none. */
    public long getCanMsgTime() {
        return canMsgTime;
    }

    /** When the user last sent a message in the group. */
    public void setLocalSendTime(long localSendTime) {
        this.localSendTime = localSendTime;
    }

    /**
     * A group notice: its text, its translations (a JSON map from language key to text, with the
     * translate channel under "channelId"), who wrote it and when, whether it is pinned (topStatus
     * 1) and whether the signed-in user has read it (readStatus 1).
     */
    public static class GroupNoticeDTO {
        private String noticeId;
        private String content;
        private String translateContent;
        private String noticeCreateNickName;
        private String userHeader;
        private long createTime;
        private int topStatus;
        private int readStatus;

        public String getNoticeId() {
            return noticeId;
        }

        public String getContent() {
            return content;
        }

        public String getTranslateContent() {
            return translateContent;
        }

        public String getNoticeCreateNickName() {
            return noticeCreateNickName;
        }

        public String getUserHeader() {
            return userHeader;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getTopStatus() {
            return topStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }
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
