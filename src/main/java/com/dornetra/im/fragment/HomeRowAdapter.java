/*
 * Draws each Row as a name, an optional text line and a count badge, and runs the row's own action
 * on tap, so each tab decides what a tap does without an adapter of its own. The badge helpers are
 * shared with the tab bar.
 */
package com.dornetra.im.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fast.im.app.R;

/** The home tabs' rows: a name, a line of text and a count badge (hidden at 0); a tap runs the row's action. */
public class HomeRowAdapter extends BaseQuickAdapter<HomeRowAdapter.Row, BaseViewHolder> {

    public static final class Row {
        final String name;
        final String text;
        final int badge;
        final Runnable action;

        public Row(String name, String text, int badge, Runnable action) {
            this.name = name;
            this.text = text;
            this.badge = badge;
            this.action = action;
        }
    }

    public HomeRowAdapter() {
        super(R.layout.item_home_row);
        setOnItemClickListener((adapter, view, position) -> {
            Runnable action = getItem(position).action;
            // A null action makes the row do nothing on tap.
            if (action != null) {
                action.run();
            }
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Row row) {
        // Null text hides the second line while empty text keeps it; a badge of zero or less is
        // hidden.
        holder.setText(R.id.tv_name, row.name).setText(R.id.tv_text, row.text).setGone(R.id.tv_text, row.text == null)
                .setText(R.id.tv_badge, badge(row.badge)).setGone(R.id.tv_badge, row.badge <= 0);
    }

    /** A count as a badge shows it: over 99 as "99+". */
    public static String badge(int count) {
        // 100 gives "99+", and 99 gives "99".
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /** Shows the badge with the count, or hides it at 0. */
    public static void showBadge(android.widget.TextView view, int count) {
        view.setText(badge(count));
        // Negative counts are hidden too.
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
