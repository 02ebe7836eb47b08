package com.dornetra.imsdk.db.greendao;

/**
 * One conversation in the local store: a chat with a peer (user or group) of a dialog type, as its
 * owner (myId) sees it, with the peer's name and avatar.
 */
public class ConversationEntity {
    private String peerUid;
    private int dialogType;
    private String myId;
    private String userName;
    private String avatar;

    public ConversationEntity(String peerUid, int dialogType) {
        this.peerUid = peerUid;
        this.dialogType = dialogType;
    }

    public String getPeerUid() {
        return peerUid;
    }

    public int getDialogType() {
        return dialogType;
    }

    public String getMyId() {
        return myId;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
