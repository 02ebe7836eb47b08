/*
 * Holds one chat message for storage, sending and display, and reads typed parts out of its JSON
 * content when asked. The obtain factories start an outgoing message with a fresh random fp,
 * status sending, the current time and isRead 1. They leave owner and fromUid unset for the caller
 * to fill. Accessors such as getQuoteID, getDisplayType and getFilePath parse content again on
 * every call through contentJson and contentString, turning malformed or missing JSON into null or
 * 0.
 */
package com.dornetra.imsdk.netty.model;

import com.dornetra.imsdk.netty.model.call.BizCallEvent;
import com.dornetra.imsdk.netty.model.call.GroupCallNotifyEvent;
import com.dornetra.imsdk.proto.message.VideoMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Objects;
import java.util.UUID;

/**
 * One chat message as the app keeps it. fp is the sender's id for it, sMsgId the server's once it
 * has acknowledged it. targetId is the other side of the chat as the owner sees it: the peer user,
 * or the group. chatType 0 is a one-to-one chat, 1 a group. content is the body as JSON.
 * sendStatus: 1 sending, 2 sent, 4 read, -1 failed.
 * messageType: 0 text, 1 image, 2 video, 3 contact card, 4 voice, 5 file, 6 red envelope,
 * 7 location, 15 call record, 16 game sticker, 18 merged forward, 20 group call, 21 group notice,
 * 100 system notice (its content names a displayType). The content of each is the JSON of its
 * body: for 1 {width, height, name (url), iImg (thumbnail)}, 2 {cWidth, cHeight, name, cImg, length},
 * 4 {name, length}, 5 {name, path, size}; a message quoting another names its fp as quoteId.
 */
public class MsgBean {
    /**
     * Values of the message table's send_status column. Failed is -1, below sending, so the
     * numeric order of these values does not follow a message's progress.
     */
    public static final int STATUS_SENDING = 1;
    public static final int STATUS_SENT = 2;
    public static final int STATUS_FAILED = -1;
    public static final int STATUS_READ = 4;
    /**
     * Values of messageType and of the msg_type column. Recall (8) is declared apart, after the
     * system type.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_CARD = 3;
    public static final int TYPE_VOICE = 4;
    public static final int TYPE_FILE = 5;
    public static final int TYPE_ENVELOPE = 6;
    public static final int TYPE_GEO = 7;
    public static final int TYPE_CALL = 15;
    public static final int TYPE_GAME_STICKERS = 16;
    public static final int TYPE_FORWARD = 18;
    public static final int TYPE_GROUP_CALL = 20;
    public static final int TYPE_GROUP_NOTICE = 21;
    public static final int TYPE_SYSTEM = 100;
    /** A recall notice: content {fp (the recalled message), backMsgType}. */
    public static final int TYPE_RECALL = 8;

    /**
     * The signed-in user the message belongs to. With fp it forms the message table's key, and
     * isMeSend compares fromUid against it.
     */
    private String owner;
    private String fp;
    /**
     * Nullable, like the s_msg_id column; the obtain factories leave it unset.
     */
    private String sMsgId;
    /**
     * The real sender. getFromUid returns the group instead for group chats, so use getFromRealUid
     * when the person matters.
     */
    private String fromUid;
    private String fromNickName;
    private String targetId;
    private int chatType;
    private int messageType;
    private String content;
    private int sendStatus;
    private long localSendTime;
    /**
     * An int, as in the is_read column. Messages built by the obtain factories start at 1.
     */
    private int isRead;
    private String localFilePath;
    // What the chat screen knows of the sender and of who has read it, and the row's own state;
    // none of it travels or is stored with the message.
    private String fromAvatar;
    private int fromDisableStatus;
    private int groupMemberRole;
    private long activityScore;
    private int sendTotalCount;
    private int sendReadCount;
    private String fileSimpleName;
    private int progress;
    private boolean play;

    /** A new text message from the signed-in user to targetId. */
    public static MsgBean obtainTextMsg(String targetId, int chatType, TextMsgContent content) {
        MsgBean msg = new MsgBean();
        // A random UUID gives an outgoing message its fp before any server id exists, so its part
        // of the (owner, fp) key is there from the start.
        msg.fp = UUID.randomUUID().toString();
        msg.targetId = targetId;
        msg.chatType = chatType;
        msg.messageType = TYPE_TEXT;
        // The same steps as obtain, with the type fixed to text.
        msg.content = new Gson().toJson(content);
        msg.sendStatus = STATUS_SENDING;
        msg.localSendTime = System.currentTimeMillis();
        msg.isRead = 1;
        return msg;
    }

    /** A new merged forward (type 18) from the signed-in user to targetId. */
    public static MsgBean obtainForwardMessage(String targetId, int chatType, MergeForwardMessage content) {
        return obtain(targetId, chatType, TYPE_FORWARD, content);
    }

    /** A new image message from the signed-in user to targetId. */
    public static MsgBean obtainImageMsg(String targetId, int chatType, ImageMsgContent content) {
        return obtain(targetId, chatType, TYPE_IMAGE, content);
    }

    /**
     * Gson's toJson(Object) uses the runtime class. Subclass fields, such as the width and height
     * of ImageMsgContent, are therefore written, not only those of MsgContent.
     */
    private static MsgBean obtain(String targetId, int chatType, int type, MsgContent content) {
        MsgBean msg = new MsgBean();
        msg.fp = UUID.randomUUID().toString();
        msg.targetId = targetId;
        msg.chatType = chatType;
        msg.messageType = type;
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

    /** Where the message came from as a chat: the group for a group message, else the sender. */
    public String getFromUid() {
        // For chatType 1 the group id is returned. For example, a group message with targetId g1
        // sent by u7 gives g1, so every member's message maps to the one group chat.
        return chatType == 1 ? targetId : fromUid;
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

    /** Where a file message's file was downloaded to on this device, or null. */
    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    /** Whether the owner sent it. */
    public boolean isMeSend() {
        // False while fromUid or owner is null, as on a message just made by obtain before the
        // caller sets them.
        return fromUid != null && fromUid.equals(owner);
    }

    /** The content as a JSON object, or null when it is not one. */
    private JsonObject contentJson() {
        // Malformed text makes parseString throw, and the catch turns that into null for every
        // accessor built on this method. A JSON array or a bare value also yields null.
        try {
            JsonElement json = JsonParser.parseString(content);
            return json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String contentString(String key) {
        JsonObject json = contentJson();
        JsonElement value = json == null ? null : json.get(key);
        // getAsString gives a number's text, so a displayType stored as the number 504 still reads
        // as "504".
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** What a system notice (type 100) is about, from its content; 0 for other messages. */
    public int getDisplayType() {
        // Only type 100 reads its content. A numeric string and a number parse alike, and anything
        // unparsable gives 0.
        String type = messageType == TYPE_SYSTEM ? contentString("displayType") : null;
        try {
            return type == null ? 0 : Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The fp of the message this one quotes, or null. */
    public String getQuoteID() {
        // Read from any message type; null when content is not a JSON object or has no quoteId.
        return contentString("quoteId");
    }

    /** The sender's name as the chat shows it. */
    public String getFromRealName() {
        // Returns the stored nickname as it is, with no fallback of the kind
        // GroupMember.getRealShowName applies.
        return fromNickName;
    }

    /** The notice a group-notice message (type 21) tells of. */
    public String getNoticeID() {
        return contentString("noticeId");
    }

    /** The fp of the message a recall notice took back. */
    public String getRecalledFp() {
        // Returns null for any type other than 8, even when the content has an fp key.
        return messageType == TYPE_RECALL ? contentString("fp") : null;
    }

    /** How a recall notice shows: above 0 as a row, else not at all. */
    public int getBackMsgType() {
        // Unlike getRecalledFp, it does not check the type. A missing or non-numeric value gives
        // 0.
        String type = contentString("backMsgType");
        try {
            return type == null ? 0 : Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The body of a system notice; a group-call notice (504x) also gets its call event. */
    public SystemMsgContent getSystemMsgContent() {
        SystemMsgContent system = SystemMsgContent.fromJson(content);
        int displayType = getDisplayType();
        // Both tests are needed: 5043 / 10 is 504, but 504 / 10 is 50, so 504 itself needs its own
        // test. Only a body with an extra is then parsed as a GroupCallNotifyEvent.
        if (system != null && system.getExtra() != null && (displayType == 504 || displayType / 10 == 504)) {
            system.setExtraGroupCall(new Gson().fromJson(system.getExtra(), GroupCallNotifyEvent.class));
        }
        return system;
    }

    /** The call event of a group call message (type 20). */
    public BizCallEvent getBizCallEvent() {
        // Parses the whole content on every call; the result is not kept.
        return new Gson().fromJson(content, BizCallEvent.class);
    }

    public RedPackMsgContent getRedPackMsgContent() {
        return RedPackMsgContent.from(content);
    }

    /** The translation of a text content, or null. */
    public String getContentTranslate() {
        try {
            // If parsing fails, or from gives null, the resulting runtime exception is caught and
            // null is returned, so this can be called on any message type.
            return TextMsgContent.from(content).getRealShowTranslate();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The address (or local path while sending) of an image, video, voice or file message. */
    public String getFilePath() {
        // File bodies keep their address under path, while image, video and voice bodies keep it
        // under name. Any key that is absent gives null.
        return contentString(messageType == TYPE_FILE ? "path" : "name");
    }

    /** The thumbnail of an image, or the cover of a video. */
    public String getThumbPath() {
        // A video's cover is under cImg; every other type is read from iImg.
        return contentString(messageType == TYPE_VIDEO ? "cImg" : "iImg");
    }

    /** The body of a video message. */
    public VideoMsgContent getVideoMsgContent() {
        // Rebuilds a protobuf VideoMessage from the JSON fields and hands its bytes to
        // VideoMsgContent.from. Missing numbers become 0 and missing strings become empty text,
        // because protobuf setters reject null.
        return VideoMsgContent.from(VideoMessage.newBuilder().setCWidth((int) contentNumber("cWidth")).setCHeight((int) contentNumber("cHeight"))
                .setName(Objects.toString(contentString("name"), "")).setCImg(Objects.toString(contentString("cImg"), ""))
                .setLength(contentNumber("length")).build().toByteArray());
    }

    private long contentNumber(String key) {
        try {
            String value = contentString(key);
            // Parsed as a double and then truncated: "1500.9" gives 1500 and "12e3" gives 12000.
            // Anything that is not a number gives 0.
            return value == null ? 0 : (long) Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    /** Whether the sender's account is disabled (other than 0). */
    public void setFromDisableStatus(int fromDisableStatus) {
        this.fromDisableStatus = fromDisableStatus;
    }

    /** The sender's role in the group: 0 member, 1 admin, 2 owner, 3 robot. */
    public int getGroupMemberRole() {
        return groupMemberRole;
    }

    public void setGroupMemberRole(int groupMemberRole) {
        this.groupMemberRole = groupMemberRole;
    }

    /** The sender's activity score in the group. */
    public long getActivityScore() {
        return activityScore;
    }

    public void setActivityScore(long activityScore) {
        this.activityScore = activityScore;
    }

    /** How many members a group message went to, and how many of them have read it. */
    public int getSendTotalCount() {
        return sendTotalCount;
    }

    public int getSendReadCount() {
        return sendReadCount;
    }

    /**
     * Sets both counts in one call. For example, (5, 3) means two members have not read it yet.
     */
    public void setReadCounts(int total, int read) {
        this.sendTotalCount = total;
        this.sendReadCount = read;
    }

    /** A file name shortened to fit its row, extension kept. */
    public String getFileSimpleName() {
        return fileSimpleName;
    }

    public void setFileSimpleName(String fileSimpleName) {
        this.fileSimpleName = fileSimpleName;
    }

    /** Upload progress of a file being sent, in percent; the position of a voice being played, in ms. */
    public int getProgress() {
        return progress;
    }

    /**
     * Narrows the long by a cast. Values past Integer.MAX_VALUE wrap around, so 3000000000 becomes
     * -1294967296.
     */
    public void setProgress(long progress) {
        this.progress = (int) progress;
    }

    /** Whether the row has played its animation (game stickers) already. */
    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
