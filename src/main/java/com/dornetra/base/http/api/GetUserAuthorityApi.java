/*
 * Builds a check of one authority for one user through two chained setters. The reply's data is
 * read as a boolean.
 */
package com.dornetra.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Asks whether a user holds an authority (e.g. "UPFILE", may upload files); the reply's data is a boolean. */
public class GetUserAuthorityApi implements IRequestApi {
    private String userUid;
    /**
     * Sent exactly as given, so it must match the server's codes, such as "UPFILE".
     */
    private String authorityType;

    @NonNull
    @Override
    public String getApi() {
        return "/user/authority";
    }

    public GetUserAuthorityApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GetUserAuthorityApi setAuthorityType(String authorityType) {
        this.authorityType = authorityType;
        return this;
    }
}
