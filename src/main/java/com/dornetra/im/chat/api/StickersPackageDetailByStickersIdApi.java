/*
 * Builds the request for the package that holds a given sticker, so a package can be found from a
 * single sticker rather than from the package's own id.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** The sticker package a sticker belongs to, with its stickers, and whether the user added it. */
public class StickersPackageDetailByStickersIdApi implements IRequestApi {
    private String userUid;
    /**
     * A sticker's id, not a package's.
     */
    private String stickersId;

    @NonNull
    @Override
    public String getApi() {
        return "/stickers/package/detail/byStickersId";
    }

    public StickersPackageDetailByStickersIdApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public StickersPackageDetailByStickersIdApi setStickersId(String stickersId) {
        this.stickersId = stickersId;
        return this;
    }
}
