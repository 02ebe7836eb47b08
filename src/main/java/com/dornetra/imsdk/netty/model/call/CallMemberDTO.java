/*
 * Carries a call member's id, name and avatar between Android components, either by Parcel or by
 * Java serialization. equals and hashCode both rest only on id, so the two agree in hash sets and
 * maps.
 */
package com.dornetra.imsdk.netty.model.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * One member of a call. Equality is by id alone, so a member is found in a list whatever its name
 * or avatar. Parcel order is id, name, avatar.
 */
public class CallMemberDTO implements Serializable, Parcelable {

    /**
     * Android finds this field by name when it rebuilds members from a Parcel. It hands each
     * Parcel to the Parcel constructor.
     */
    public static final Creator<CallMemberDTO> CREATOR = new Creator<CallMemberDTO>() {
        @Override
        public CallMemberDTO createFromParcel(Parcel in) {
            return new CallMemberDTO(in);
        }

        @Override
        public CallMemberDTO[] newArray(int size) {
            return new CallMemberDTO[size];
        }
    };

    private String id;
    private String name;
    private String avatar;

    public CallMemberDTO() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Changing one order without the
     * other would put a name into id, and so on.
     */
    public CallMemberDTO(Parcel in) {
        id = in.readString();
        name = in.readString();
        avatar = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(avatar);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Two members whose ids are both null count as equal. A subclass instance never equals a
        // plain CallMemberDTO, because the classes must match.
        return Objects.equals(id, ((CallMemberDTO) o).id);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, which agrees with equals treating null ids as
        // equal.
        return Objects.hashCode(id);
    }
}
