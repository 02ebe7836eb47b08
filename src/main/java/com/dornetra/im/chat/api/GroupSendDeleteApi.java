/*
 * Names the task by its id and the user by userUid; both setters chain, and the fields are sent
 * under their own names.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Deletes one of the user's mass-send tasks; answers whether it was deleted. */
public class GroupSendDeleteApi implements IRequestApi {
    private String userUid;
    private String taskId;

    @NonNull
    @Override
    public String getApi() {
        return "/groupSend/message/delete";
    }

    public GroupSendDeleteApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupSendDeleteApi setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }
}
