package com.dornetra.im.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A sticker package: its name, cover and stickers. */
public class StickersPackageBean implements Parcelable {
    private String id;
    private String name;
    private String thumbUrl;
    private List<StickersBean> stickersList = new ArrayList<>();

    public StickersPackageBean() {
    }

    protected StickersPackageBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        thumbUrl = in.readString();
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
        dest.writeString(thumbUrl);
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

    public String getThumbUrl() {
        return thumbUrl;
    }

    public List<StickersBean> getStickersList() {
        return stickersList == null ? new ArrayList<>() : stickersList;
    }
}
