// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (1.x is not served; 2.x has another package).
package com.scwang.smartrefresh.layout.api;

/**
 * Only three methods here, unlike the library's, which also declares autoRefresh, setEnableRefresh
 * and the listener setters.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();
}
