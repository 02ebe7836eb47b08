/*
 * Describes one request of a group call to the HTTP library. The path given to the constructor
 * becomes the endpoint, and the setters fill body fields and return the same object for chaining.
 * to_id carries the members rung when the call starts, and user_id the members added to a call
 * already going on.
 */
package com.dornetra.call.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/** A step of a group call's signalling, at the path given: request, accept, join, invite or discard. */
public class GroupCallApi implements IRequestApi {
    /**
     * Marked transient, which keeps it out of Java and Gson serialisation, so it serves only as
     * the endpoint.
     */
    private final transient String path;
    /**
     * Boxed, so a request that never calls setMode carries null rather than 0, which the setter's
     * comment gives as video.
     */
    private Integer mode;
    private String chatId;
    private List<String> to_id;
    private List<String> user_id;
    private String hash;
    private String reason;

    public GroupCallApi(String path) {
        this.path = path;
    }

    @NonNull
    @Override
    public String getApi() {
        return path;
    }

    /** 0 video, 1 voice. */
    public GroupCallApi setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public GroupCallApi setChatId(String chatId) {
        this.chatId = chatId;
        return this;
    }

    /** The members rung when the call starts. */
    public GroupCallApi setTo_id(List<String> to_id) {
        this.to_id = to_id;
        return this;
    }

    /** The members invited into the call going on. */
    public GroupCallApi setUser_id(List<String> user_id) {
        this.user_id = user_id;
        return this;
    }

    public GroupCallApi setHash(String hash) {
        this.hash = hash;
        return this;
    }

    public GroupCallApi setReason(String reason) {
        this.reason = reason;
        return this;
    }
}
