package com.dornetra.imsdk.db.greendao;

/** One conversation in the local store: a chat with a peer (user or group) of a dialog type. */
public class ConversationEntity {
    private String peerUid;
    private int dialogType;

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
}
