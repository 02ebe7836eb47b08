/*
 * Builds the request for one sticker package by its set id, with chained setters for the user's
 * uid and that id.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** A sticker package with its stickers, and whether the user added it. */
public class StickersPackageDetailApi implements IRequestApi {
    /**
     * The user's uid is what lets the reply say whether this user added the package.
     */
    private String userUid;
    private String stickersSetId;

    @NonNull
    @Override
    public String getApi() {
        return "/stickers/package/detail";
    }

    public StickersPackageDetailApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public StickersPackageDetailApi setStickersSetId(String stickersSetId) {
        this.stickersSetId = stickersSetId;
        return this;
    }
}
