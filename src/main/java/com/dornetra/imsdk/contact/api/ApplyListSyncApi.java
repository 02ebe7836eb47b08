/*
 * A request body for the friend-request sync. getApi gives the server path, and the fields set
 * through the chained setters are the values the request carries. ApplyListResult is the shape
 * that a reply page is read into.
 */
package com.dornetra.imsdk.contact.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import com.dornetra.imsdk.contact.model.FriendApplyEntity;

import java.util.List;

/** Asks for a page of the friend requests the user got since lastSyncTime (all when empty), oldest first. */
public class ApplyListSyncApi implements IRequestApi {
    /**
     * Each int stays 0 and each string stays null until its setter is called. Nothing here checks
     * their ranges.
     */
    private int pageNumber;
    private int pageSize;
    private int pageStart;
    private String userUid;
    private String lastSyncTime;

    @NonNull
    @Override
    public String getApi() {
        return "/friend/apply/sync";
    }

    public ApplyListSyncApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public ApplyListSyncApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public ApplyListSyncApi setPageStart(int pageStart) {
        this.pageStart = pageStart;
        return this;
    }

    public ApplyListSyncApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public ApplyListSyncApi setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
        return this;
    }

    /**
     * One page of the reply. records holds the requests as FriendApplyEntity rows and has no
     * setter, so it is filled from the reply.
     */
    public static class ApplyListResult {
        private List<FriendApplyEntity> records;

        public List<FriendApplyEntity> getRecords() {
            return records;
        }
    }
}
