/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that shows one spinning progress image.
 * The constructor inflates header_pull_load into this LinearLayout and puts a grey
 * ProgressDrawable into the image. As the user drags, onMoving grows the image with the drag
 * percent. onStateChanged starts the spin and onFinish stops it. The other layout callbacks are
 * empty, so colour themes and horizontal drags have no effect.
 */
package com.dornetra.im.chat.view.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornetra.im.chat.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

/**
 * Turns off lint's restricted-API check for the whole class.
 */
@SuppressLint("RestrictedApi")
public class PullLoadHeader extends LinearLayout implements RefreshHeader {

    public ImageView headerImage;
    public ProgressDrawable loadingDrawable;

    public PullLoadHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullLoadHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated layout to this view and returns this, so
        // findViewById searches the new children.
        View header = View.inflate(context, R.layout.header_pull_load, this);
        headerImage = header.findViewById(R.id.iv_refresh_header);
        loadingDrawable = new ProgressDrawable();
        // Opaque grey in ARGB form.
        loadingDrawable.setColor(0xff666666);
        headerImage.setImageDrawable(loadingDrawable);
    }

    public PullLoadHeader(Context context) {
        this(context, null);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // percent reaches 1 when the drag equals the header height. Halfway down the image is at
        // scale 0.5. Past full height the scale keeps its last value below 1, so the image never
        // grows beyond its natural size.
        if (percent < 1) {
            headerImage.setScaleX(percent);
            headerImage.setScaleY(percent);
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Returning 0 asks the layout to close the header with no extra delay once loading ends.
        loadingDrawable.stop();
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The spin starts as soon as the pull begins, not only on release. Other states leave the
        // drawable as it is, and only onFinish stops it.
        switch (newState) {
            case PullDownToRefresh:
            case Refreshing:
            case ReleaseToRefresh:
                loadingDrawable.start();
                break;
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the header moves down together with the content and is not stretched.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
