/*
 * Represents a group-call notification: a chat id, hash, mode, an acting user id and action, plus
 * participants in two forms, plain string ids and CallMemberDTO records. It moves between
 * components as a Parcelable or through Java serialization. writeToParcel defines the order: two
 * strings, an int, a string list, a typed list, then two strings. The Parcel constructor and
 * readFromParcel both read in that order.
 */
package com.dornetra.imsdk.netty.model.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class GroupCallNotifyEvent extends ICallEvent implements Serializable, Parcelable {

    public static final Creator<GroupCallNotifyEvent> CREATOR = new Creator<GroupCallNotifyEvent>() {
        @Override
        public GroupCallNotifyEvent createFromParcel(Parcel in) {
            return new GroupCallNotifyEvent(in);
        }

        @Override
        public GroupCallNotifyEvent[] newArray(int size) {
            return new GroupCallNotifyEvent[size];
        }
    };

    private String chat_id;
    private String hash;
    private int mode;
    /**
     * Stored separately from participantDTOs. Nothing here keeps the two lists the same length or
     * in step, so each one must be set on its own.
     */
    private List<String> participants;
    private List<CallMemberDTO> participantDTOs;
    private String action;
    private String user_id;

    public GroupCallNotifyEvent() {
    }

    /**
     * Reads in write order. Either list comes back as null if it was null when written.
     */
    public GroupCallNotifyEvent(Parcel in) {
        chat_id = in.readString();
        hash = in.readString();
        mode = in.readInt();
        participants = in.createStringArrayList();
        participantDTOs = in.createTypedArrayList(CallMemberDTO.CREATOR);
        action = in.readString();
        user_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAction() {
        return action;
    }

    public String getChat_id() {
        return chat_id;
    }

    public String getHash() {
        return hash;
    }

    public int getMode() {
        return mode;
    }

    public List<CallMemberDTO> getParticipantDTOs() {
        return participantDTOs;
    }

    public List<String> getParticipants() {
        return participants;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Refills an existing instance using the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        chat_id = in.readString();
        hash = in.readString();
        mode = in.readInt();
        participants = in.createStringArrayList();
        participantDTOs = in.createTypedArrayList(CallMemberDTO.CREATOR);
        action = in.readString();
        user_id = in.readString();
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setParticipantDTOs(List<CallMemberDTO> participantDTOs) {
        this.participantDTOs = participantDTOs;
    }

    public void setParticipants(List<String> participants) {
        this.participants = participants;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        return "GroupCallNotifyEvent{" +
                "chat_id='" + chat_id + '\'' +
                ", hash='" + hash + '\'' +
                ", mode=" + mode +
                ", participants=" + participants +
                ", participantDTOs=" + participantDTOs +
                ", action='" + action + '\'' +
                ", user_id='" + user_id + '\'' +
                '}';
    }

    /**
     * Both readers rely on this order. Adding a field means adding the matching read at the same
     * position in both the constructor and readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chat_id);
        dest.writeString(hash);
        dest.writeInt(mode);
        dest.writeStringList(participants);
        dest.writeTypedList(participantDTOs);
        dest.writeString(action);
        dest.writeString(user_id);
    }
}
