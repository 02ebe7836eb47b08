/*
 * A list decoration that reserves room for a drawable after each row in getItemOffsets and paints
 * the drawable into that room in onDraw. Both methods use the same rule for which rows get one, so
 * the space and the drawing stay in step.
 */
package com.dornetra.base.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Draws a drawable between the rows of a list, and after the last row too when showLast is set. */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int orientation;
    private final boolean showLast;

    public RecycleViewDivider(Context context, int orientation, int drawableRes, boolean showLast) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.orientation = orientation;
        this.showLast = showLast;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        // E.g. with 5 items and showLast false, positions 0 to 3 get a divider and position 4 does
        // not.
        return showLast || position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Room goes only below a row in a vertical list, or to its right otherwise, sized by
            // the drawable's intrinsic height or width.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The bounds start at the row's bottom edge and span the row's width, filling
                // exactly the room reserved in getItemOffsets.
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + divider.getIntrinsicHeight());
            } else {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + divider.getIntrinsicWidth(), child.getBottom());
            }
            // One drawable is reused for every row, with new bounds set before each draw.
            divider.draw(canvas);
        }
    }
}
