/*
 * Builds a translation request with four chained setters: the text, the channel, the target
 * language and the user.
 */
package com.dornetra.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Translates a text into one language through a translate channel; the answer is the translation. */
public class TranslateToApi implements IRequestApi {
    private String content;
    private String channelCode;
    private String to;
    private String userUid;

    @NonNull
    @Override
    public String getApi() {
        return "/translate/to";
    }

    public TranslateToApi setContent(String content) {
        this.content = content;
        return this;
    }

    public TranslateToApi setChannelCode(String channelCode) {
        this.channelCode = channelCode;
        return this;
    }

    /**
     * A language key, paired with a channel that lists it in its language table.
     */
    public TranslateToApi setTo(String to) {
        this.to = to;
        return this;
    }

    public TranslateToApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }
}
