/*
 * Builds the request that saves a sticker as a favourite. Chained setters take the user's uid and
 * the sticker's key, URLs, width, height and size, which go to the path getApi gives.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Adds a sticker to the user's favourites; the reply's data is the new favourite's id. */
public class StickersCollectAddApi implements IRequestApi {
    private String userUid;
    /**
     * These are the same fields StickersBean carries, so a bean's values copy across one to one.
     * The key is also what StickersBean equality falls back on while a favourite has no id yet.
     */
    private String stickersKey;
    private String contentUrl;
    private String thumbUrl;
    private int width;
    private int height;
    private long size;

    @NonNull
    @Override
    public String getApi() {
        return "/stickers/collect/add";
    }

    public StickersCollectAddApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public StickersCollectAddApi setStickersKey(String stickersKey) {
        this.stickersKey = stickersKey;
        return this;
    }

    public StickersCollectAddApi setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
        return this;
    }

    public StickersCollectAddApi setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
        return this;
    }

    public StickersCollectAddApi setWidth(int width) {
        this.width = width;
        return this;
    }

    public StickersCollectAddApi setHeight(int height) {
        this.height = height;
        return this;
    }

    public StickersCollectAddApi setSize(long size) {
        this.size = size;
        return this;
    }
}
