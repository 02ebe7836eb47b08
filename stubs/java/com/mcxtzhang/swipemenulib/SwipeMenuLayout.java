// Stand-in for SwipeDelMenuLayout's SwipeMenuLayout (not served): a row whose first child is the
// content and whose other children are a menu beside it, shown by swiping the row sideways.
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
    private int downScroll;
    private boolean dragging;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    /** True: the menu is on the right and a leftward swipe shows it; false: the other way round. */
    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        scrollTo(0, 0);
        requestLayout();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = i == 0 ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measureChild(child, w, heightMeasureSpec);
            if (i == 0) {
                height = child.getMeasuredHeight();
                width = child.getMeasuredWidth();
            }
        }
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int right = width;
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (i == 0) {
                child.layout(0, 0, w, child.getMeasuredHeight());
            } else if (leftSwipe) {
                child.layout(right, 0, right + w, child.getMeasuredHeight());
                right += w;
            } else {
                child.layout(left - w, 0, left, child.getMeasuredHeight());
                left -= w;
            }
        }
    }

    private int menuWidth() {
        int sum = 0;
        for (int i = 1; i < getChildCount(); i++) {
            sum += getChildAt(i).getMeasuredWidth();
        }
        return sum;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downScroll = getScrollX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && swipeEnable && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        int menu = menuWidth();
        int scroll = Math.round(downScroll + downX - ev.getX());
        scroll = leftSwipe ? Math.max(0, Math.min(menu, scroll)) : Math.min(0, Math.max(-menu, scroll));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                scrollTo(scroll, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollTo(Math.abs(scroll) > menu / 2 ? (leftSwipe ? menu : -menu) : 0, 0);
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }
}
