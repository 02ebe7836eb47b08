/*
 * Makes a RecyclerView item decoration for a vertical list that opens a gap above every row except
 * adapter position 0 and paints that gap in one colour. setSpacing converts dp to pixels at once,
 * using the density read in the constructor. build() copies the pixel gap and the colour into the
 * decoration, so later setter calls leave decorations that are already built unchanged.
 */
package com.dornetra.base.view.custom.xdivider.builder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Builds the divider of a vertical list: a gap of the given dp between rows, filled with a colour. */
public class XLinearBuilder {
    private final float density;
    /**
     * Already in pixels; it stays 0, as does the colour, until its setter runs.
     */
    private int spacing;
    private int color;

    public XLinearBuilder(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public XLinearBuilder setSpacing(float dp) {
        spacing = Math.round(dp * density);
        return this;
    }

    public XLinearBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        int gap = spacing;
        Paint paint = new Paint();
        paint.setColor(color);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Only top offsets are set, so no gap falls below the last row. For example,
                // position 3 gets the gap above it and position 0 gets none.
                outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? 0 : gap, 0, 0);
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (parent.getChildAdapterPosition(child) > 0) {
                        // The rect fills exactly the strip that getItemOffsets left above the row,
                        // from its top minus the gap down to its top, inside the parent's
                        // horizontal padding.
                        c.drawRect(parent.getPaddingLeft(), child.getTop() - gap, parent.getWidth() - parent.getPaddingRight(),
                                child.getTop(), paint);
                    }
                }
            }
        };
    }
}
