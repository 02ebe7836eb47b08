// Stand-in for SwipeDelMenuLayout's SwipeMenuLayout (not served): a row whose first child is its content and whose
// other children are a menu, revealed by swiping the row sideways and snapped open or shut on release.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeMenuLayout extends ViewGroup {
    private final int touchSlop;
    private boolean swipeEnable = true;
    private boolean leftSwipe = true;
    private float downX;
    private float lastX;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            scrollTo(0, 0);
        }
    }

    /** Whether the menu sits after the content (revealed by swiping left) rather than before it. */
    public void setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        scrollTo(0, 0);
        requestLayout();
    }

    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(content.getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        int x = leftSwipe ? content.getMeasuredWidth() : 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            int w = menu.getMeasuredWidth();
            int left = leftSwipe ? x : x - w;
            menu.layout(left, 0, left + w, menu.getMeasuredHeight());
            x = leftSwipe ? x + w : x - w;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = event.getX();
            return false;
        }
        return swipeEnable && event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnable) {
            return super.onTouchEvent(event);
        }
        int min = leftSwipe ? 0 : -menuWidth();
        int max = leftSwipe ? menuWidth() : 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo(Math.max(min, Math.min(max, getScrollX() + (int) (lastX - event.getX()))), 0);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = Math.abs(getScrollX()) > menuWidth() / 2;
                // Jumps straight to the open or shut position. The library's SwipeMenuLayout
                // animates this snap and closes any other open row when a new one is touched.
                scrollTo(open ? (leftSwipe ? max : min) : 0, 0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
