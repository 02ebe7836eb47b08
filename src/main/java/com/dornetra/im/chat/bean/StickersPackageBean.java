/*
 * Carries a sticker package between screens as a Parcelable, nesting its stickers through
 * StickersBean's own parceling. The fields have no setters here and are filled reflectively, from
 * JSON or from a Parcel.
 */
package com.dornetra.im.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A sticker package: its name, description, cover and stickers, and whether the user added it. */
public class StickersPackageBean implements Parcelable {
    private String id;
    private String name;
    private String description;
    private String thumbUrl;
    private boolean downLoad;
    /**
     * Starts empty, so a bean built with the no-arg constructor has a list rather than null.
     */
    private List<StickersBean> stickersList = new ArrayList<>();

    public StickersPackageBean() {
    }

    protected StickersPackageBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        thumbUrl = in.readString();
        // Read as a byte because that is how writeToParcel stores the flag: 1 for true and 0 for
        // false.
        downLoad = in.readByte() != 0;
        // Must stay the last read, to match the order in writeToParcel.
        stickersList = in.createTypedArrayList(StickersBean.CREATOR);
    }

    public static final Creator<StickersPackageBean> CREATOR = new Creator<StickersPackageBean>() {
        @Override
        public StickersPackageBean createFromParcel(Parcel in) {
            return new StickersPackageBean(in);
        }

        @Override
        public StickersPackageBean[] newArray(int size) {
            return new StickersPackageBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(thumbUrl);
        dest.writeByte((byte) (downLoad ? 1 : 0));
        dest.writeTypedList(stickersList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /** Whether the user added the package. */
    public boolean getDownLoad() {
        return downLoad;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public List<StickersBean> getStickersList() {
        // A null list gives a fresh empty one that is not stored, so adding to the returned list
        // leaves the bean unchanged.
        return stickersList == null ? new ArrayList<>() : stickersList;
    }
}
