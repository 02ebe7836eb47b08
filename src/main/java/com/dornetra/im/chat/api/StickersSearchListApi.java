/*
 * Builds the request for one page of featured stickers, with chained setters for the user and
 * paging; Response holds the page and the total.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.dornetra.im.chat.bean.StickersBean;
import com.hjq.http.config.IRequestApi;

import java.util.List;

/** One page of the featured stickers. */
public class StickersSearchListApi implements IRequestApi {
    private String userUid;
    private int pageNumber;
    private int pageSize;
    /**
     * Sent with pageNumber and pageSize as set; each one is 0 when left unset.
     */
    private int pageStart;

    @NonNull
    @Override
    public String getApi() {
        return "/stickers/search/list";
    }

    public StickersSearchListApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public StickersSearchListApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public StickersSearchListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public StickersSearchListApi setPageStart(int pageStart) {
        this.pageStart = pageStart;
        return this;
    }

    /** The page and how many there are in all. */
    public static class Response {
        private List<StickersBean> records;
        /**
         * The count of all featured stickers, so with 45 in all and pages of 20, the third page
         * holds the last 5.
         */
        private int total;

        public List<StickersBean> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }
    }
}
