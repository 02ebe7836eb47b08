/*
 * The setters fill the group, user and page fields and return the request for chaining. The reply
 * arrives as Result, where rows holds the page's notices and total the full count, which tells
 * whether more pages remain.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.dornetra.imsdk.db.greendao.GroupEntity;
import com.hjq.http.config.IRequestApi;

import java.util.List;

/** Lists a page of a group's notices, pinned ones first, then the newest. */
public class GroupNoticeListApi implements IRequestApi {
    private String groupId;
    private String userUid;
    /**
     * pageNumber and pageSize stay 0 unless set.
     */
    private int pageNumber;
    private int pageSize;

    @NonNull
    @Override
    public String getApi() {
        return "/group/notice/list";
    }

    public GroupNoticeListApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GroupNoticeListApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupNoticeListApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GroupNoticeListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /** One page of notices and how many there are in all. */
    public static class Result {
        /**
         * Null if the reply carries no rows field.
         */
        private List<GroupEntity.GroupNoticeDTO> rows;
        private int total;

        public List<GroupEntity.GroupNoticeDTO> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }
    }
}
