/*
 * Records a one-to-one call event: a string state, hash, mode, caller and callee ids, an optional
 * nested ConnectionDTO, a discard reason and a duration. It travels as a Parcelable or through
 * Java serialization. writeToParcel fixes the field order, and the Parcel constructor, CREATOR and
 * readFromParcel read it back identically. Unlike the other event classes, duration is a long, so
 * it is written with writeLong and read with readLong.
 */
package com.dornetra.imsdk.netty.model.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SingleCallEvent extends ICallEvent implements Serializable, Parcelable {

    public static final Creator<SingleCallEvent> CREATOR = new Creator<SingleCallEvent>() {
        @Override
        public SingleCallEvent createFromParcel(Parcel in) {
            return new SingleCallEvent(in);
        }

        @Override
        public SingleCallEvent[] newArray(int size) {
            return new SingleCallEvent[size];
        }
    };
    private String state;
    private String hash;
    private int mode;
    private String from_id;
    private String to_id;
    private ConnectionDTO connection;
    private String discard_reason;
    /**
     * Stored as a long, unlike the int durations in BizCallEvent and GroupCallEvent. Both Parcel
     * reads therefore use readLong to match writeLong, and changing the type requires updating all
     * three places.
     */
    private long duration;

    public SingleCallEvent() {
    }

    /**
     * Reads in this order: string, string, int, string, string, parcelable, string, long. This
     * exactly mirrors writeToParcel.
     */
    public SingleCallEvent(Parcel in) {
        state = in.readString();
        hash = in.readString();
        mode = in.readInt();
        from_id = in.readString();
        to_id = in.readString();
        // connection is null here whenever the sender wrote none.
        connection = in.readParcelable(ConnectionDTO.class.getClassLoader());
        discard_reason = in.readString();
        duration = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ConnectionDTO getConnection() {
        return connection;
    }

    public String getDiscard_reason() {
        return discard_reason;
    }

    public long getDuration() {
        return duration;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getHash() {
        return hash;
    }

    public int getMode() {
        return mode;
    }

    public String getState() {
        return state;
    }

    public String getTo_id() {
        return to_id;
    }

    /**
     * Overwrites all fields in place with the same sequence as the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        state = in.readString();
        hash = in.readString();
        mode = in.readInt();
        from_id = in.readString();
        to_id = in.readString();
        connection = in.readParcelable(ConnectionDTO.class.getClassLoader());
        discard_reason = in.readString();
        duration = in.readLong();
    }

    public void setConnection(ConnectionDTO connection) {
        this.connection = connection;
    }

    public void setDiscard_reason(String discard_reason) {
        this.discard_reason = discard_reason;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    @Override
    public String toString() {
        // The output is labelled CallEvent rather than with the class name, so log searches for
        // SingleCallEvent will not match it.
        return "CallEvent{" +
                "state='" + state + '\'' +
                ", hash='" + hash + '\'' +
                ", mode=" + mode +
                ", from_id='" + from_id + '\'' +
                ", to_id='" + to_id + '\'' +
                ", connection=" + connection +
                ", discard_reason='" + discard_reason + '\'' +
                ", duration=" + duration +
                '}';
    }

    /**
     * Passes flags on to the nested connection. Every other field is written in the order the two
     * readers expect.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(state);
        dest.writeString(hash);
        dest.writeInt(mode);
        dest.writeString(from_id);
        dest.writeString(to_id);
        dest.writeParcelable(connection, flags);
        dest.writeString(discard_reason);
        dest.writeLong(duration);
    }
}
