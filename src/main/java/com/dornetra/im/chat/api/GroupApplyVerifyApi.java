/*
 * The caller sets one decision, the deciding user and the list of requests; the reply comes back
 * per request, as Result. Each MemReq holds only final fields with no getters, and serialization
 * reads them as they stand.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/** Agrees to (verfiyStatus true) or refuses join requests, each named by its group and uuid. */
public class GroupApplyVerifyApi implements IRequestApi {
    /**
     * One decision for the whole list: every request in it is agreed, or every one is refused.
     */
    private boolean verfiyStatus;
    private String verfiyUserId;
    /**
     * Each entry pairs the groupId and memreqUuid taken from the list's RecordsBean.
     */
    private List<MemReq> memreqParams;

    @NonNull
    @Override
    public String getApi() {
        return "/group/apply/verify";
    }

    public GroupApplyVerifyApi setVerfiyStatus(boolean verfiyStatus) {
        this.verfiyStatus = verfiyStatus;
        return this;
    }

    public GroupApplyVerifyApi setVerfiyUserId(String verfiyUserId) {
        this.verfiyUserId = verfiyUserId;
        return this;
    }

    public GroupApplyVerifyApi setMemreqParams(List<MemReq> memreqParams) {
        this.memreqParams = memreqParams;
        return this;
    }

    public static class MemReq {
        private final String groupId;
        private final String memreqUuid;

        public MemReq(String groupId, String memreqUuid) {
            this.groupId = groupId;
            this.memreqUuid = memreqUuid;
        }
    }

    /** How one request came out: its status now, and whether this call changed it. */
    public static class Result {
        /**
         * A String here, though RecordsBean's beStatus is an int, so a value copied across must be
         * converted.
         */
        private String beStatus;
        private String memreqUuid;
        /**
         * Read per request, since one batch can come back with some requests changed and others
         * not.
         */
        private boolean result;

        public String getBeStatus() {
            return beStatus;
        }

        public void setBeStatus(String beStatus) {
            this.beStatus = beStatus;
        }

        public String getMemreqUuid() {
            return memreqUuid;
        }

        public void setMemreqUuid(String memreqUuid) {
            this.memreqUuid = memreqUuid;
        }

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }
    }
}
