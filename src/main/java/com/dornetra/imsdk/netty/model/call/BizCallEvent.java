/*
 * Carries one call event record between Android components, either as a Parcelable or through Java
 * serialization. The record holds six strings (initiator, operator, chat, call and room ids, and a
 * token), five integer codes (status, call type, duration, timeout, chat type) and two member
 * lists. The Parcel constructor, CREATOR and readFromParcel all read fields in exactly the order
 * writeToParcel writes them: six strings, then five ints, then the two typed lists. Getters and
 * setters store and return each field with no checks. isVideo derives the media kind from
 * callType.
 */
package com.dornetra.imsdk.netty.model.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class BizCallEvent extends ICallEvent implements Serializable, Parcelable {

    /**
     * The framework calls this to rebuild instances. createFromParcel delegates to the Parcel
     * constructor, so any change to field order there must be matched in writeToParcel.
     */
    public static final Creator<BizCallEvent> CREATOR = new Creator<BizCallEvent>() {
        @Override
        public BizCallEvent createFromParcel(Parcel in) {
            return new BizCallEvent(in);
        }

        @Override
        public BizCallEvent[] newArray(int size) {
            return new BizCallEvent[size];
        }
    };

    private String initiatorId;
    private String operatorId;
    private String chatId;
    private String callId;
    private String roomId;
    private String token;

    private int status;
    /**
     * 2 -> 视频
     */
    private int callType;
    private int duration;
    private int timeout;

    private int chatType;

    /**
     * Both member lists are read back with CallMemberDTO.CREATOR, so every element must be a
     * CallMemberDTO. A null list written by writeTypedList comes back as null, not as an empty
     * list.
     */
    private List<CallMemberDTO> roomUsers;

    private List<CallMemberDTO> operatedUsers;

    public BizCallEvent() {
    }

    /**
     * Reads the strings, then the ints, then the lists, in the same sequence writeToParcel uses. A
     * Parcel carries no field names, so swapping two reads of the same type would compile and
     * silently put, for example, chatId into operatorId.
     */
    public BizCallEvent(Parcel in) {
        initiatorId = in.readString();
        operatorId = in.readString();
        chatId = in.readString();
        callId = in.readString();
        roomId = in.readString();
        token = in.readString();
        status = in.readInt();
        callType = in.readInt();
        duration = in.readInt();
        timeout = in.readInt();
        chatType = in.readInt();
        roomUsers = in.createTypedArrayList(CallMemberDTO.CREATOR);
        operatedUsers = in.createTypedArrayList(CallMemberDTO.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCallId() {
        return callId;
    }

    public int getCallType() {
        return callType;
    }

    public String getChatId() {
        return chatId;
    }

    public int getChatType() {
        return chatType;
    }

    public int getDuration() {
        return duration;
    }

    public String getInitiatorId() {
        return initiatorId;
    }

    public List<CallMemberDTO> getOperatedUsers() {
        return operatedUsers;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getRoomId() {
        return roomId;
    }

    public List<CallMemberDTO> getRoomUsers() {
        return roomUsers;
    }

    public int getStatus() {
        return status;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getToken() {
        return token;
    }

    /**
     * Only the exact value 2 counts as video. For example, a callType of 1 or 0 yields false.
     */
    public boolean isVideo() {
        return callType == 2;
    }

    /**
     * Overwrites every field of an existing instance, in the same order as the Parcel constructor.
     * This method, that constructor and writeToParcel must be edited together.
     */
    public void readFromParcel(Parcel in) {
        initiatorId = in.readString();
        operatorId = in.readString();
        chatId = in.readString();
        callId = in.readString();
        roomId = in.readString();
        token = in.readString();
        status = in.readInt();
        callType = in.readInt();
        duration = in.readInt();
        timeout = in.readInt();
        chatType = in.readInt();
        roomUsers = in.createTypedArrayList(CallMemberDTO.CREATOR);
        operatedUsers = in.createTypedArrayList(CallMemberDTO.CREATOR);
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInitiatorId(String initiatorId) {
        this.initiatorId = initiatorId;
    }

    public void setOperatedUsers(List<CallMemberDTO> operatedUsers) {
        this.operatedUsers = operatedUsers;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomUsers(List<CallMemberDTO> roomUsers) {
        this.roomUsers = roomUsers;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // In the logged text, operatorId appears under the label inviterId and operatedUsers under
        // operationUsers, so search logs by those labels. The token is included in the output.
        return "BizCallEvent{" +
                "initiatorId='" + initiatorId + '\'' +
                ", inviterId='" + operatorId + '\'' +
                ", chatId='" + chatId + '\'' +
                ", callId='" + callId + '\'' +
                ", roomId='" + roomId + '\'' +
                ", token='" + token + '\'' +
                ", status=" + status +
                ", callType=" + callType +
                ", duration=" + duration +
                ", timeout=" + timeout +
                ", chatType=" + chatType +
                ", roomUsers=" + roomUsers +
                ", operationUsers=" + operatedUsers +
                '}';
    }

    /**
     * Writes six strings, five ints and two typed lists, in the order both readers expect. The
     * flags argument is not used here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(initiatorId);
        dest.writeString(operatorId);
        dest.writeString(chatId);
        dest.writeString(callId);
        dest.writeString(roomId);
        dest.writeString(token);
        dest.writeInt(status);
        dest.writeInt(callType);
        dest.writeInt(duration);
        dest.writeInt(timeout);
        dest.writeInt(chatType);
        dest.writeTypedList(roomUsers);
        dest.writeTypedList(operatedUsers);
    }
}
