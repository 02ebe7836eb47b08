/*
 * Describes one friend subset: its id, name and default flag are fixed by the constructor, and its
 * member list and online count are filled in later by setters.
 */
package com.dornetra.imsdk.contact.model;

import java.util.List;

/** A subset (group of friends) the signed-in user made; the default subset holds everyone not in another. */
public class SubsetEntity {
    private String ugUuid;
    private String ugName;
    private boolean isDefault;
    /**
     * Null until setContactList runs; the list passed in is kept by reference, not copied.
     */
    private List<ContactEntity> contactList;
    private int onlineCount;

    /**
     * ugUuid together with the owner forms the subset table's key, and friend rows carry a ug_uuid
     * column of the same name.
     */
    public SubsetEntity(String ugUuid, String ugName, boolean isDefault) {
        this.ugUuid = ugUuid;
        this.ugName = ugName;
        this.isDefault = isDefault;
    }

    public String getUgUuid() {
        return ugUuid;
    }

    public String getUgName() {
        return ugName;
    }

    public boolean isDefaultSubset() {
        return isDefault;
    }

    public List<ContactEntity> getContactList() {
        return contactList;
    }

    public void setContactList(List<ContactEntity> contactList) {
        this.contactList = contactList;
    }

    /** How many of the listed friends are online. */
    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }
}
