// Stand-in for SmartRefreshLayout 1.x (not served): pulling the list down past its top asks for a
// refresh, pushing it up past its end asks for the next page.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshLoadMoreListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Starts a refresh as a pull would, when refresh is enabled and none is running. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || listener == null) {
            return false;
        }
        refreshing = true;
        noMoreData = false;
        listener.onRefresh(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && content != null && listener != null) {
            float dy = event.getY() - downY;
            if (dy > touchSlop && enableRefresh && !refreshing && !content.canScrollVertically(-1)) {
                refreshing = true;
                noMoreData = false;
                listener.onRefresh(this);
            } else if (dy < -touchSlop && enableLoadMore && !loading && !noMoreData && !content.canScrollVertically(1)) {
                loading = true;
                listener.onLoadMore(this);
            }
        }
        return false;
    }
}
