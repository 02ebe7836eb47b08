/*
 * Describes one group-call event: a hash, chat id, stage, an action with string args, a mode, a
 * participant list, an optional nested ConnectionDTO, a reason and a duration. It crosses
 * component boundaries as a Parcelable and can also be Java-serialized. writeToParcel fixes the
 * field sequence, and the Parcel constructor, CREATOR and readFromParcel read it back in that same
 * sequence. The sequence mixes strings, ints, a string list, a typed list and a nested Parcelable.
 * The accessors only store and return fields.
 */
package com.dornetra.imsdk.netty.model.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupCallEvent extends ICallEvent implements Serializable, Parcelable {

    public static final Creator<GroupCallEvent> CREATOR = new Creator<GroupCallEvent>() {
        @Override
        public GroupCallEvent createFromParcel(Parcel in) {
            return new GroupCallEvent(in);
        }

        @Override
        public GroupCallEvent[] newArray(int size) {
            return new GroupCallEvent[size];
        }
    };

    private String hash;
    private String chat_id;
    private int stage;
    private String action;
    private List<String> args;
    private int mode;
    /**
     * Declared as ArrayList rather than List, so the getter and setter expose the concrete type.
     * createTypedArrayList returns an ArrayList, which is what lets the Parcel read assign to it
     * directly.
     */
    private ArrayList<CallMemberDTO> participants;
    /**
     * May be null: writeParcelable records a null marker, and readParcelable then returns null.
     */
    private ConnectionDTO connection;
    private String reason;
    private int duration;

    public GroupCallEvent() {
    }

    /**
     * Reads in this order: string, string, int, string, string list, int, typed list, parcelable,
     * string, int. This is identical to writeToParcel.
     */
    public GroupCallEvent(Parcel in) {
        hash = in.readString();
        chat_id = in.readString();
        stage = in.readInt();
        action = in.readString();
        args = in.createStringArrayList();
        mode = in.readInt();
        participants = in.createTypedArrayList(CallMemberDTO.CREATOR);
        // Passing ConnectionDTO's class loader lets the framework find the class named in the
        // parcel when it rebuilds the nested object.
        connection = in.readParcelable(ConnectionDTO.class.getClassLoader());
        reason = in.readString();
        duration = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAction() {
        return action;
    }

    public List<String> getArgs() {
        return args;
    }

    public String getChat_id() {
        return chat_id;
    }

    public ConnectionDTO getConnection() {
        return connection;
    }

    public int getDuration() {
        return duration;
    }

    public String getHash() {
        return hash;
    }

    public int getMode() {
        return mode;
    }

    public ArrayList<CallMemberDTO> getParticipants() {
        return participants;
    }

    public String getReason() {
        return reason;
    }

    public int getStage() {
        return stage;
    }

    /**
     * Performs the same reads as the Parcel constructor; keep both in lockstep with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        hash = in.readString();
        chat_id = in.readString();
        stage = in.readInt();
        action = in.readString();
        args = in.createStringArrayList();
        mode = in.readInt();
        participants = in.createTypedArrayList(CallMemberDTO.CREATOR);
        connection = in.readParcelable(ConnectionDTO.class.getClassLoader());
        reason = in.readString();
        duration = in.readInt();
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setArgs(List<String> args) {
        this.args = args;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public void setConnection(ConnectionDTO connection) {
        this.connection = connection;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setParticipants(ArrayList<CallMemberDTO> participants) {
        this.participants = participants;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    @Override
    public String toString() {
        return "GroupCallEvent{" +
                "hash='" + hash + '\'' +
                ", chat_id='" + chat_id + '\'' +
                ", stage=" + stage +
                ", action='" + action + '\'' +
                ", args=" + args +
                ", mode=" + mode +
                ", participants=" + participants +
                ", connection=" + connection +
                ", reason='" + reason + '\'' +
                ", duration=" + duration +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hash);
        dest.writeString(chat_id);
        dest.writeInt(stage);
        dest.writeString(action);
        dest.writeStringList(args);
        dest.writeInt(mode);
        dest.writeTypedList(participants);
        // Writes the class name ahead of the connection data, or a null marker. That is why the
        // read side uses readParcelable rather than calling the CREATOR directly.
        dest.writeParcelable(connection, flags);
        dest.writeString(reason);
        dest.writeInt(duration);
    }
}
