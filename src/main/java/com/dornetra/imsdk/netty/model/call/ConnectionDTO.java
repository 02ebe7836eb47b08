/*
 * Holds three strings (endpoint, room and token) and moves them through a Parcel or through Java
 * serialization. SingleCallEvent and GroupCallEvent nest it with writeParcelable and
 * readParcelable. The Parcel constructor and readFromParcel both read the three strings in the
 * order writeToParcel writes them.
 */
package com.dornetra.imsdk.netty.model.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ConnectionDTO implements Serializable, Parcelable {

    public static final Creator<ConnectionDTO> CREATOR = new Creator<ConnectionDTO>() {
        @Override
        public ConnectionDTO createFromParcel(Parcel in) {
            return new ConnectionDTO(in);
        }

        @Override
        public ConnectionDTO[] newArray(int size) {
            return new ConnectionDTO[size];
        }
    };

    private String endpoint;
    private String room;
    private String token;

    public ConnectionDTO() {
    }

    /**
     * Reads endpoint, room and token in write order. All three are strings, so a swapped line
     * would still compile but would assign values to the wrong fields.
     */
    public ConnectionDTO(Parcel in) {
        endpoint = in.readString();
        room = in.readString();
        token = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getRoom() {
        return room;
    }

    public String getToken() {
        return token;
    }

    public void readFromParcel(Parcel in) {
        endpoint = in.readString();
        room = in.readString();
        token = in.readString();
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "ConnectionDTO{" +
                "endpoint='" + endpoint + '\'' +
                ", room='" + room + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

    /**
     * The order here is the contract that the Parcel constructor and readFromParcel depend on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(endpoint);
        dest.writeString(room);
        dest.writeString(token);
    }
}
