// Stand-in for SmartRefreshLayout 1.x's ProgressDrawable (1.x is not served): twelve spokes fading
// round a circle, turning one spoke at a time while running.
package com.scwang.smartrefresh.layout.internal;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * The animator counts 0 to 12 each second, and every step turns the wheel 30 degrees. Spoke i is
 * drawn at alpha*(i+1)/12, so at alpha 255 the first is 21 and the last is 255. setAlpha scales
 * the whole wheel, while the alpha in setColor's color is overwritten on each spoke.
 */
public class ProgressDrawable extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    private static final int SPOKES = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF spoke = new RectF();
    private final ValueAnimator animator = ValueAnimator.ofInt(0, SPOKES);
    private int alpha = 255;
    private int step;

    public ProgressDrawable() {
        animator.setDuration(1000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        step = (int) animation.getAnimatedValue() % SPOKES;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        float width = radius / 6f;
        spoke.set(-width / 2, -radius, width / 2, -radius / 2);
        canvas.save();
        canvas.translate(bounds.exactCenterX(), bounds.exactCenterY());
        canvas.rotate(step * 360f / SPOKES);
        for (int i = 0; i < SPOKES; i++) {
            // the leading spoke is solid and the ones behind it fade out
            paint.setAlpha(alpha * (i + 1) / SPOKES);
            canvas.drawRoundRect(spoke, width / 2, width / 2, paint);
            canvas.rotate(360f / SPOKES);
        }
        canvas.restore();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
