/*
 * Builds the request that deletes favourites; the chained setters take the user's uid and the
 * favourites' ids.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/** Removes favourites, by favourite id, from the user's favourites. */
public class StickersCollectDeleteApi implements IRequestApi {
    private String userUid;
    /**
     * Favourite ids as StickersBean.getId gives them, not sticker keys; the list is sent as
     * passed.
     */
    private List<String> idList;

    @NonNull
    @Override
    public String getApi() {
        return "/stickers/collect/delete";
    }

    public StickersCollectDeleteApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public StickersCollectDeleteApi setIdList(List<String> idList) {
        this.idList = idList;
        return this;
    }
}
