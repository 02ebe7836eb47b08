// Stand-in for SmartRefreshLayout 1.x (not served): pulling the list down past its top asks for a
// refresh, pushing it up past its end asks for the next page. With a RefreshHeader child, the pull
// drags the header into view and the refresh starts on a release past the header's height.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Only a header pull is drawn here: a RefreshFooter child is never found or moved, and a push past
 * the end only calls the listener, unlike the library, which also drags a footer into view.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /** How far past its own height the header may be dragged, as in 1.x. */
    private static final float MAX_DRAG_RATE = 2.5f;
    private OnRefreshLoadMoreListener listener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final int touchSlop;
    private final RefreshKernel kernel = new RefreshKernel() {
    };
    private RefreshHeader header;
    private RefreshState state = RefreshState.None;
    private int headerHeight;
    private int spinner;
    private boolean dragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Only a refresh is asked for; a push past the end just ends at once. */
    public RefreshLayout setOnRefreshListener(OnRefreshListener refresh) {
        // Unlike the library, where this sets only the refresh listener, here it replaces any
        // listener set by setOnLoadMoreListener with one that ends each load-more at once.
        return setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                finishLoadMore();
            }
        });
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
        // Calls the listener at once and leaves state at None, so no header is shown and
        // finishRefresh later moves nothing; the library animates the header open before the
        // refresh starts.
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
        if (header != null && state == RefreshState.Refreshing) {
            int delay = header.onFinish(this, true);
            setState(RefreshState.RefreshFinish);
            postDelayed(() -> {
                moveSpinner(0, false);
                setState(RefreshState.None);
            }, Math.max(0, delay));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        // Only a flag that stops further load-more pushes until the next refresh; the library also
        // switches its footer to a no-more-data look.
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (header == null && child instanceof RefreshHeader) {
            header = (RefreshHeader) child;
        }
    }

    /** The scrolling child: the first one that is not the header. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (header == null || getChildAt(i) != header.getView()) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (header != null) {
            if (header.getView().getMeasuredHeight() != headerHeight) {
                headerHeight = header.getView().getMeasuredHeight();
                header.onInitialized(kernel, headerHeight, maxDragHeight());
            }
            place();
        }
    }

    private int maxDragHeight() {
        return (int) (headerHeight * MAX_DRAG_RATE);
    }

    /** The header sits just above the content and both slide down by the pulled distance. */
    private void place() {
        header.getView().setTranslationY(spinner - headerHeight);
        View content = content();
        if (content != null) {
            content.setTranslationY(spinner);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = content();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && header != null) {
            return startDrag(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = event.getY() - downY;
            if (dy > touchSlop && listener != null && enableRefresh && !refreshing && !content.canScrollVertically(-1)) {
                refreshing = true;
                noMoreData = false;
                listener.onRefresh(this);
            } else if (dy < -touchSlop && loadMoreListener != null && enableLoadMore && !loading && !noMoreData
                    && !content.canScrollVertically(1)) {
                loading = true;
                loadMoreListener.onLoadMore(this);
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (header == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(event)) {
                    moveSpinner(Math.max(0, Math.min(maxDragHeight(), (int) (event.getY() - downY))), true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** A pull starts once the finger has gone down past the slop with the content at its top. */
    private boolean startDrag(MotionEvent event) {
        View content = content();
        if (!dragging && event.getY() - downY > touchSlop && enableRefresh && state == RefreshState.None
                && (content == null || !content.canScrollVertically(-1))) {
            dragging = true;
            downY = event.getY();
        }
        return dragging;
    }

    private void moveSpinner(int distance, boolean isDragging) {
        spinner = distance;
        place();
        float percent = headerHeight == 0 ? 0 : (float) distance / headerHeight;
        header.onMoving(isDragging, percent, distance, headerHeight, maxDragHeight());
        if (isDragging) {
            setState(headerHeight > 0 && distance >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        }
    }

    /** Let go past the header's height: refresh with the header showing; short of it: slide back. */
    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            header.onReleased(this, headerHeight, maxDragHeight());
            moveSpinner(headerHeight, false);
            setState(RefreshState.Refreshing);
            header.onStartAnimator(this, headerHeight, maxDragHeight());
            refreshing = true;
            noMoreData = false;
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else {
            moveSpinner(0, false);
            setState(RefreshState.None);
        }
    }

    private void setState(RefreshState newState) {
        if (newState != state) {
            RefreshState oldState = state;
            state = newState;
            header.onStateChanged(this, oldState, newState);
        }
    }
}
