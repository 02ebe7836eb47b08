/*
 * Request description for the default translation config endpoint; the setter returns the object
 * so it can be chained into the request call.
 */
package com.dornetra.im.mine.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Asks for the user's default translation, for chats without a setting of their own. */
public class GetDefaultTranslateConfigApi implements IRequestApi {
    private String userUid;

    @NonNull
    @Override
    public String getApi() {
        return "/translate/config/default";
    }

    public GetDefaultTranslateConfigApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }
}
