/*
 * Builds a friend request with two chained setters, one for the sender and one for the user asked.
 */
package com.dornetra.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Asks a user to become the user's friend; the reply's data is true when the request was sent. */
public class SendApplyApi implements IRequestApi {
    private String userUid;
    private String friendUserUid;

    @NonNull
    @Override
    public String getApi() {
        return "/friend/apply";
    }

    public SendApplyApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    /**
     * The user being asked, as opposed to userUid, the one asking.
     */
    public SendApplyApi setFriendUserUid(String friendUserUid) {
        this.friendUserUid = friendUserUid;
        return this;
    }
}
