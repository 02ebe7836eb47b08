/*
 * Carries a report to the server. Three chained setters fill the target, its type and the text,
 * and getApi names the path.
 */
package com.dornetra.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Reports a user (type "0") or a group (type "1"), with what the reporter says. */
public class ComplainApi implements IRequestApi {
    private String targetId;
    /**
     * A string, not a number. ComplainActivity passes it through unchanged from its intent.
     */
    private String type;
    private String content;

    @NonNull
    @Override
    public String getApi() {
        return "/complain/add";
    }

    public ComplainApi setTargetId(String targetId) {
        this.targetId = targetId;
        return this;
    }

    public ComplainApi setType(String type) {
        this.type = type;
        return this;
    }

    public ComplainApi setContent(String content) {
        this.content = content;
        return this;
    }
}
