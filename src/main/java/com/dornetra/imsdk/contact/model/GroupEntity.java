package com.dornetra.imsdk.contact.model;

/** A group in the contact store. */
public class GroupEntity {
    private final String groupName;

    public GroupEntity(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }
}
