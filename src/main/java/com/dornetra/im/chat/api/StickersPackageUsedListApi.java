/*
 * Builds the request for all the packages the user added, returned in one reply with no paging;
 * its one field is the user's uid.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** The sticker packages the user added, each with its stickers. */
public class StickersPackageUsedListApi implements IRequestApi {
    private String userUid;

    @NonNull
    @Override
    public String getApi() {
        return "/stickers/package/used/list";
    }

    public StickersPackageUsedListApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }
}
