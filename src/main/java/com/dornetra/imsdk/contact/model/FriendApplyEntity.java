/*
 * The fields are fixed at construction except isRead, which setIsRead can change. FriendApplyUtil
 * writes all four fields to the store and counts the rows whose isRead is 0.
 */
package com.dornetra.imsdk.contact.model;

/** A friend request the user got: from whom, its status (0 waiting), when it last changed (ms, as text), and whether it was seen. */
public class FriendApplyEntity {
    private String userUid;
    private int status;
    private String latestUpdateTime;
    private int isRead;

    public FriendApplyEntity(String userUid, int status, String latestUpdateTime, int isRead) {
        this.userUid = userUid;
        this.status = status;
        this.latestUpdateTime = latestUpdateTime;
        this.isRead = isRead;
    }

    public String getUserUid() {
        return userUid;
    }

    public int getStatus() {
        return status;
    }

    public String getLatestUpdateTime() {
        return latestUpdateTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
