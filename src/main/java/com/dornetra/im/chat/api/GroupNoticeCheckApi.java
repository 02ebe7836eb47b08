/*
 * noticeId is the only field sent, under its own name, to the path getApi gives; the setter
 * returns the request for chaining.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Asks whether a group notice still exists; the reply's data is a boolean. */
public class GroupNoticeCheckApi implements IRequestApi {
    private String noticeId;

    @NonNull
    @Override
    public String getApi() {
        return "/group/notice/check";
    }

    public GroupNoticeCheckApi setNoticeId(String noticeId) {
        this.noticeId = noticeId;
        return this;
    }
}
