/*
 * A self-drawn on/off view: a tap calls toggle, toggle goes through setChecked, and setChecked
 * redraws and notifies, so every path to a new state takes the same steps.
 */
package com.dornetra.base.view.custom.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * An on/off switch: a rounded track with a round thumb, toggled by a tap. Its listener hears every
 * change of state, by a tap or by setChecked.
 */
public class SwitchButton extends View implements Checkable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current state again returns early, so the listener never hears a call that
        // changes nothing.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The track's corner radius is half the height, which rounds both ends fully.
        float r = h / 2;
        paint.setColor(checked ? Color.parseColor("#3A7BFF") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(0, 0, getWidth(), h, r, r, paint);
        paint.setColor(Color.WHITE);
        // The thumb sits at one end with a radius 3 px smaller than half the height: e.g. a height
        // of 40 gives radius 17, centred 20 px in from the left or right edge.
        canvas.drawCircle(checked ? getWidth() - r : r, r, r - 3, paint);
    }
}
