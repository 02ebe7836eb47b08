/*
 * Immutable value for one stored group. The store builds it from the gid, group_name and
 * group_avatar columns, and the contacts tab reads these three fields to show the group and open
 * its chat.
 */
package com.dornetra.imsdk.contact.model;

/** A group in the contact store. */
public class GroupEntity {
    private final String groupId;
    private final String groupName;
    private final String groupAvatar;

    public GroupEntity(String groupId, String groupName, String groupAvatar) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupAvatar = groupAvatar;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }
}
