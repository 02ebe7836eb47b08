/*
 * Builds the request that removes a package from the user's added packages. It is the reverse of
 * StickersPackageUsedAddApi and has the same two fields.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Removes a sticker package from the packages the user added. */
public class StickersPackageUsedDeleteApi implements IRequestApi {
    private String userUid;
    /**
     * The same set id that added the package is the one that removes it.
     */
    private String stickersSetId;

    @NonNull
    @Override
    public String getApi() {
        return "/stickers/package/used/delete";
    }

    public StickersPackageUsedDeleteApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public StickersPackageUsedDeleteApi setStickersSetId(String stickersSetId) {
        this.stickersSetId = stickersSetId;
        return this;
    }
}
