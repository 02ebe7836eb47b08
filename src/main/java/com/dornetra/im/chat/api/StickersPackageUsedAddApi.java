/*
 * Builds the request that adds a package to the user's added packages; chained setters take the
 * user's uid and the package's set id.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Adds a sticker package to the packages the user added. */
public class StickersPackageUsedAddApi implements IRequestApi {
    private String userUid;
    /**
     * Matches the field in StickersPackageUsedDeleteApi, so the same id adds a package and removes
     * it.
     */
    private String stickersSetId;

    @NonNull
    @Override
    public String getApi() {
        return "/stickers/package/used/add";
    }

    public StickersPackageUsedAddApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public StickersPackageUsedAddApi setStickersSetId(String stickersSetId) {
        this.stickersSetId = stickersSetId;
        return this;
    }
}
