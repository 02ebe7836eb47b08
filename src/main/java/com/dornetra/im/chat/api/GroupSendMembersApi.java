/*
 * Setters for paging, user, label and task chain into one request, and Result returns a page of
 * records with the total. A record's memberUid means a friend or a group depending on its
 * chatType, so the two are read together.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/** A mass-send task's recipients, a page at a time: each a friend (chatType 0) or a group (1). */
public class GroupSendMembersApi implements IRequestApi {
    /**
     * pageNumber and pageSize stay 0 unless set.
     */
    private int pageNumber;
    private int pageSize;
    private String userUid;
    private String labelId;
    private String taskId;

    @NonNull
    @Override
    public String getApi() {
        return "/groupSend/members";
    }

    public GroupSendMembersApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GroupSendMembersApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public GroupSendMembersApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupSendMembersApi setLabelId(String labelId) {
        this.labelId = labelId;
        return this;
    }

    public GroupSendMembersApi setTaskId(String taskId) {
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
             * A friend's uid for chatType 0, and a group's id for chatType 1.
             */
            private String memberUid;

            public int getChatType() {
                return chatType;
            }

            public String getMemberUid() {
                return memberUid;
            }
        }
    }
}
