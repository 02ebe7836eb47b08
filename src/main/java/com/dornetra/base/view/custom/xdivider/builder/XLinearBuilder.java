package com.dornetra.base.view.custom.xdivider.builder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds the divider of a vertical list: a gap of the spacing (dp) below every row but the last,
 * painted in the colour (0 leaves it clear).
 */
public class XLinearBuilder {
    private final float density;
    private float spacing;
    private int color;

    public XLinearBuilder(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public XLinearBuilder setSpacing(float dp) {
        spacing = dp;
        return this;
    }

    public XLinearBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        int gap = Math.round(spacing * density);
        Paint paint = new Paint();
        paint.setColor(color);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                outRect.bottom = position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1 ? gap : 0;
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (color == 0) {
                    return;
                }
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(child);
                    if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
                        c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + gap, paint);
                    }
                }
            }
        };
    }
}
