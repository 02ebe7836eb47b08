// Stand-in for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener (1.x is not served).
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Extends OnLoadMoreListener only, unlike the library's, which extends OnRefreshListener too, so
 * here it cannot be passed where an OnRefreshListener is wanted.
 */
public interface OnRefreshLoadMoreListener extends OnLoadMoreListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
