/*
 * Builds the request for a group's robot count; its one field, set by the chained setter, is the
 * group id.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Asks how many robots a group has (the count as text). */
public class RobotCountApi implements IRequestApi {
    private String groupId;

    @NonNull
    @Override
    public String getApi() {
        return "/group/robots/count";
    }

    public RobotCountApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }
}
