/*
 * Clips the image to a rounded rectangle the size of the view before the normal drawing runs.
 */
package com.dornetra.im.chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView drawn with rounded corners (8 dp), for the pictures in chat bubbles. */
public class CornerImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF box = new RectF();
    private final float radius;

    public CornerImageView(Context context) {
        this(context, null);
    }

    public CornerImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Converts 8 dp to pixels once: at density 2.0 the radius is 16 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw so the clip follows size changes.
        box.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(box, radius, radius, Path.Direction.CW);
        // save and restore confine the clip to the image, leaving the canvas unclipped for
        // whatever draws after onDraw.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
