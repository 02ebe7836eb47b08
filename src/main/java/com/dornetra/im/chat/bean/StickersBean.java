/*
 * Carries a sticker between screens as a Parcelable and lets collections find it through equals
 * and hashCode. The Parcel constructor reads the fields back in exactly the order writeToParcel
 * writes them. The getters and setters let code fill in a bean before it has an id, as for a
 * favourite just uploaded.
 */
package com.dornetra.im.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A sticker: a favourite of the user or one of a package. Two stickers are equal when their ids
 * are; without ids (a favourite just uploaded), when their stickers keys are. Type and result are
 * set on the game stickers only (1 rock-paper-scissors, 2 dice).
 */
public class StickersBean implements Parcelable {
    private String id;
    private String name;
    private String thumbUrl;
    private String contentUrl;
    private int width;
    private int height;
    private long size;
    private String stickersKey;
    private int type;
    private String result;

    public StickersBean() {
    }

    /**
     * Must read the same fields, in the same order and with the same types, as writeToParcel. A
     * new field has to go in at the same place in both, or every later field is read wrong.
     */
    protected StickersBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        thumbUrl = in.readString();
        contentUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        stickersKey = in.readString();
        type = in.readInt();
        result = in.readString();
    }

    /**
     * Used by Parcel.createTypedArrayList, as StickersPackageBean does for its sticker list.
     */
    public static final Creator<StickersBean> CREATOR = new Creator<StickersBean>() {
        @Override
        public StickersBean createFromParcel(Parcel in) {
            return new StickersBean(in);
        }

        @Override
        public StickersBean[] newArray(int size) {
            return new StickersBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(thumbUrl);
        dest.writeString(contentUrl);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeString(stickersKey);
        dest.writeInt(type);
        dest.writeString(result);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getStickersKey() {
        return stickersKey;
    }

    public void setStickersKey(String stickersKey) {
        this.stickersKey = stickersKey;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StickersBean)) {
            return false;
        }
        StickersBean other = (StickersBean) o;
        // If either side has an id, the ids decide: a bean with id "a" and one with no id are
        // unequal even when their keys match.
        if (id != null || other.id != null) {
            return Objects.equals(id, other.id);
        }
        // With both ids null, the keys must match and be non-null, so two beans with neither id
        // nor key are unequal unless they are the same object.
        return stickersKey != null && stickersKey.equals(other.stickersKey);
    }

    @Override
    public int hashCode() {
        // Keeps equal beans in the same bucket: equal ids give equal hashes, and beans without ids
        // hash by key, which gives 0 for a null key.
        return id != null ? id.hashCode() : Objects.hashCode(stickersKey);
    }
}
