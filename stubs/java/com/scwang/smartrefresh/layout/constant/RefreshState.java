// Stand-in for SmartRefreshLayout 1.x's RefreshState (1.x is not served): the pull-down states the
// stand-in layout goes through.
package com.scwang.smartrefresh.layout.constant;

/**
 * Pull-down states only; the library's enum also has load-more states such as Loading and
 * LoadFinish.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish
}
