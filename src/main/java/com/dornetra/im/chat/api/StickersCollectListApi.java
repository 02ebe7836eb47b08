/*
 * Builds the request for one page of favourite stickers, with chained setters for the user, the
 * page number and the page size; Response holds that page and the total.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.dornetra.im.chat.bean.StickersBean;
import com.hjq.http.config.IRequestApi;

import java.util.List;

/** One page of the user's favourite stickers, oldest first. */
public class StickersCollectListApi implements IRequestApi {
    private String userUid;
    private int pageNumber;
    /**
     * Left unset, both paging fields go out as 0.
     */
    private int pageSize;

    @NonNull
    @Override
    public String getApi() {
        return "/stickers/collect/list";
    }

    public StickersCollectListApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public StickersCollectListApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public StickersCollectListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /** The page's favourites and how many the user has in all. */
    public static class Response {
        private List<StickersBean> records;
        /**
         * Counts all of the user's favourites, not just this page, so the number of pages follows
         * from it: 45 with pages of 20 need three, and the last holds 5.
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
