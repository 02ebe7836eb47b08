/*
 * Request object for one friend's detail. getApi names the server path, and the two chained
 * setters fill in who asks (userUid) and about whom (friendUserUid).
 */
package com.dornetra.imsdk.contact.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Asks for a user's profile as the user's contact (a ContactEntity). */
public class FriendDetailApi implements IRequestApi {
    private String userUid;
    private String friendUserUid;

    @NonNull
    @Override
    public String getApi() {
        return "/friend/detail";
    }

    public FriendDetailApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public FriendDetailApi setFriendUserUid(String friendUserUid) {
        this.friendUserUid = friendUserUid;
        return this;
    }
}
