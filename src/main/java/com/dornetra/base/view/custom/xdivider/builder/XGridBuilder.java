/*
 * Turns dp gaps into a RecyclerView item decoration for a GridLayoutManager list. build() converts
 * the two gaps to pixels once, and the returned decoration splits each column gap between the two
 * neighbouring cells and puts the row gap above every row except the first. The setters only
 * change the builder, so a decoration that is already built keeps the pixel gaps it was made with.
 */
package com.dornetra.base.view.custom.xdivider.builder;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds the spacing of a grid list: the gap between rows (the horizontal lines) and between
 * columns (the vertical lines), in dp, none at the outer edges. Cells keep equal widths.
 */
public class XGridBuilder {
    private final float density;
    private float hLineSpacing;
    private float vLineSpacing;

    public XGridBuilder(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /** The same gap between rows and between columns. */
    public XGridBuilder setSpacing(float dp) {
        hLineSpacing = dp;
        vLineSpacing = dp;
        return this;
    }

    /** The gap between rows. */
    public XGridBuilder setHLineSpacing(float dp) {
        hLineSpacing = dp;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        // Rounded once here: for example, 8 dp at density 2.75 gives 22 px. The decoration
        // captures these ints, not the fields.
        int rowGap = Math.round(hLineSpacing * density);
        int columnGap = Math.round(vLineSpacing * density);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Views with no adapter position, and lists with any other layout manager, get
                // zero offsets.
                if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                    return;
                }
                GridLayoutManager grid = (GridLayoutManager) parent.getLayoutManager();
                int spans = grid.getSpanCount();
                GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
                int column = lookup.getSpanIndex(position, spans);
                int size = lookup.getSpanSize(position);
                // each cell gives up the same width: its left part and right part add to one gap's share
                outRect.left = column * columnGap / spans;
                // With 3 spans and a 30 px gap the columns get left/right 0/20, 10/10 and 20/0, so
                // every cell loses 20 px and each pair of neighbours adds up to 30. Integer
                // division can leave a pixel over: a 10 px gap gives 0/7, 3/4 and 6/0.
                outRect.right = columnGap - (column + size) * columnGap / spans;
                // Span group 0 is the first row, so no gap sits above the grid.
                outRect.top = lookup.getSpanGroupIndex(position, spans) > 0 ? rowGap : 0;
            }
        };
    }
}
