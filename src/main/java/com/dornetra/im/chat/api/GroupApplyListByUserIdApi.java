/*
 * Each setter stores one field and returns the request so calls chain. The HTTP library sends the
 * fields under their own names to the path getApi gives, so renaming a field changes the request.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * Lists the join requests this user may handle, a page at a time: all of them (beStatus true) or
 * only the pending ones, of one group or of every group the user manages (no groupId).
 */
public class GroupApplyListByUserIdApi implements IRequestApi {
    private String userUid;
    /**
     * False by default, which asks for the pending requests only.
     */
    private boolean beStatus;
    /**
     * Left null to cover every group the user manages.
     */
    private String groupId;
    /**
     * pageNumber and pageSize stay 0 unless set.
     */
    private int pageNumber;
    private int pageSize;

    @NonNull
    @Override
    public String getApi() {
        return "/group/apply/list";
    }

    public GroupApplyListByUserIdApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupApplyListByUserIdApi setBeStatus(boolean beStatus) {
        this.beStatus = beStatus;
        return this;
    }

    public GroupApplyListByUserIdApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GroupApplyListByUserIdApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GroupApplyListByUserIdApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
