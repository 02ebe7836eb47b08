/*
 * Builds the request for the friend recommend endpoint. setRecommendId names the friend whose card
 * is sent and setTargets names the chats that receive it; each setter returns this, so the calls
 * chain.
 */
package com.dornetra.imsdk.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/** Sends a friend's contact card (recommendId) to each target chat. */
public class RecommendFriendApi implements IRequestApi {
    private String recommendId;
    private List<Request> targets;

    @NonNull
    @Override
    public String getApi() {
        return "/friend/recommend";
    }

    public RecommendFriendApi setRecommendId(String recommendId) {
        this.recommendId = recommendId;
        return this;
    }

    public RecommendFriendApi setTargets(List<Request> targets) {
        this.targets = targets;
        return this;
    }

    /** A target chat: a user, or a group. */
    public static class Request {
        /**
         * Both fields are final and set only by the constructor, so a target cannot change once
         * made. group true marks peerUid as a group id, false as a user.
         */
        private final String peerUid;
        private final boolean group;

        public Request(String peerUid, boolean group) {
            this.peerUid = peerUid;
            this.group = group;
        }
    }
}
