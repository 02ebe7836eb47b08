/*
 * Request and reply mirror GroupSendMembersApi: the same paging, user, label and task fields go
 * out, and Result holds a page of records plus a total. Each record's errorUserUid must be read
 * together with its chatType, since the same field carries either a friend's uid or a group's id.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/** The recipients a mass-send task failed to reach, a page at a time: each a friend (chatType 0) or a group (1). */
public class GroupSendErrorMemberApi implements IRequestApi {
    /**
     * pageNumber and pageSize stay 0 unless set.
     */
    private int pageNumber;
    private int pageSize;
    private String userUid;
    /**
     * labelId and taskId both name what is asked about; a field that is never set stays null.
     */
    private String labelId;
    private String taskId;

    @NonNull
    @Override
    public String getApi() {
        return "/groupSend/members/failed";
    }

    public GroupSendErrorMemberApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GroupSendErrorMemberApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public GroupSendErrorMemberApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupSendErrorMemberApi setLabelId(String labelId) {
        this.labelId = labelId;
        return this;
    }

    public GroupSendErrorMemberApi setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public static class Result {
        private List<Records> records;
        private int total;

        public List<Records> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        public static class Records {
            private int chatType;
            /**
             * A friend's uid when chatType is 0, and a group's id when it is 1.
             */
            private String errorUserUid;

            public int getChatType() {
                return chatType;
            }

            public String getErrorUserUid() {
                return errorUserUid;
            }
        }
    }
}
