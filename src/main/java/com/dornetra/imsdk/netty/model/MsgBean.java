package com.dornetra.imsdk.netty.model;

import com.google.gson.Gson;

import java.util.UUID;

/**
 * One chat message as the app keeps it. fp is the sender's id for it, sMsgId the server's once it
 * has acknowledged it. targetId is the other side of the chat as the owner sees it: the peer user,
 * or the group. chatType 0 is a one-to-one chat, 1 a group. content is the body as JSON.
 * sendStatus: 1 sending, 2 sent, -1 failed.
 */
public class MsgBean {
    public static final int STATUS_SENDING = 1;
    public static final int STATUS_SENT = 2;
    public static final int STATUS_FAILED = -1;
    public static final int TYPE_TEXT = 0;

    private String owner;
    private String fp;
    private String sMsgId;
    private String fromUid;
    private String fromNickName;
    private String targetId;
    private int chatType;
    private int messageType;
    private String content;
    private int sendStatus;
    private long localSendTime;
    private int isRead;

    /** A new text message from the signed-in user to targetId. */
    public static MsgBean obtainTextMsg(String targetId, int chatType, TextMsgContent content) {
        MsgBean msg = new MsgBean();
        msg.fp = UUID.randomUUID().toString();
        msg.targetId = targetId;
        msg.chatType = chatType;
        msg.messageType = TYPE_TEXT;
        msg.content = new Gson().toJson(content);
        msg.sendStatus = STATUS_SENDING;
        msg.localSendTime = System.currentTimeMillis();
        msg.isRead = 1;
        return msg;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getFp() {
        return fp;
    }

    public void setFp(String fp) {
        this.fp = fp;
    }

    public String getsMsgId() {
        return sMsgId;
    }

    public void setsMsgId(String sMsgId) {
        this.sMsgId = sMsgId;
    }

    public String getFromRealUid() {
        return fromUid;
    }

    public void setFromRealUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public long getLocalSendTime() {
        return localSendTime;
    }

    public void setLocalSendTime(long localSendTime) {
        this.localSendTime = localSendTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    /** Whether the owner sent it. */
    public boolean isMeSend() {
        return fromUid != null && fromUid.equals(owner);
    }
}
