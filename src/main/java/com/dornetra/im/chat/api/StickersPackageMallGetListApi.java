/*
 * Builds the request for one page of the package catalogue, with chained setters for the user and
 * paging; Response holds the page's packages and their total.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.dornetra.im.chat.bean.StickersPackageBean;
import com.hjq.http.config.IRequestApi;

import java.util.List;

/** One page of the sticker packages on offer, each saying whether the user added it. */
public class StickersPackageMallGetListApi implements IRequestApi {
    private String userUid;
    private int pageNumber;
    private int pageSize;
    /**
     * Sent alongside pageNumber and pageSize; all three go out as set, or as 0 when unset.
     */
    private int pageStart;

    @NonNull
    @Override
    public String getApi() {
        return "/stickers/package/mall/list";
    }

    public StickersPackageMallGetListApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public StickersPackageMallGetListApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public StickersPackageMallGetListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public StickersPackageMallGetListApi setPageStart(int pageStart) {
        this.pageStart = pageStart;
        return this;
    }

    /** The page and how many there are in all. */
    public static class Response {
        /**
         * Named rows, unlike records in the other list responses, so the reply's key must be rows
         * for a field-name mapper to fill it.
         */
        private List<StickersPackageBean> rows;
        private int total;

        public List<StickersPackageBean> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }
    }
}
