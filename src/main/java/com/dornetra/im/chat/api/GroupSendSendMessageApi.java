/*
 * Builds the request that starts a mass send. The setters chain, and the label, the sender's uid,
 * the type and the body become the request sent to the path getApi gives.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * Sends one message to a label's recipients. mtype is the message type (0 text, 1 image, 2 video,
 * 5 file) and body its JSON; answers the new task's id.
 */
public class GroupSendSendMessageApi implements IRequestApi {
    private String labelId;
    private String userUid;
    private int mtype;
    private String body;

    @NonNull
    @Override
    public String getApi() {
        return "/groupSend/message/send";
    }

    public GroupSendSendMessageApi setLabelId(String labelId) {
        this.labelId = labelId;
        return this;
    }

    public GroupSendSendMessageApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupSendSendMessageApi setMtype(int mtype) {
        this.mtype = mtype;
        return this;
    }

    /**
     * Lets code that holds the built request read back which type it sent, for example when it
     * handles the reply.
     */
    public int getMtype() {
        return mtype;
    }

    public GroupSendSendMessageApi setBody(String body) {
        this.body = body;
        return this;
    }
}
