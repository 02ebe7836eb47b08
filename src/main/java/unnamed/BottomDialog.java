/*
 * Builder collects a menu's settings, and show builds a new Dialog from them on each call. show
 * inflates the given layout, fills the title and adds one row per item with its selection state,
 * icon and tap handler. It then places the window at the bottom, at full width, over a transparent
 * background. The layouts come only from setItems, so setItems must come before show; the returned
 * Dialog is already showing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import fast.im.app.R;

/**
 * A menu at the bottom of the screen: a title (none when empty) over a row per item. The layout
 * holds the title (pop_bottom_title) and the rows' container (pop_bottom_items); each row is the
 * item layout, a TextView. A tap on a row closes the menu and reports the row.
 */
public final class BottomDialog {
    private BottomDialog() {
    }

    public static final class Builder {
        private final Context context;
        private boolean cancelable = true;
        private boolean dim = true;
        private boolean shadow;
        private boolean animated;
        private String title;
        /**
         * Starts empty, so the row loop adds nothing until setItems supplies items.
         */
        private String[] items = new String[0];
        private int[] icons;
        /**
         * -1 matches no row index, so no row is shown selected.
         */
        private int selected = -1;
        private OnPopupItemClick listener;
        private int layout;
        private int itemLayout;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDimBackground(boolean dim) {
            this.dim = dim;
            return this;
        }

        public Builder setShadow(boolean shadow) {
            this.shadow = shadow;
            return this;
        }

        /** Slides the menu up into view. */
        public Builder setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        /** icons: a start icon per item, or null; selected: the item shown selected, or -1. */
        public Builder setItems(String title, String[] items, int[] icons, int selected, OnPopupItemClick listener,
                                int layout, int itemLayout) {
            this.title = title;
            this.items = items;
            this.icons = icons;
            this.selected = selected;
            this.listener = listener;
            this.layout = layout;
            this.itemLayout = itemLayout;
            return this;
        }

        public Dialog show() {
            Dialog dialog = new Dialog(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent, so the root's own layout size attributes do not apply; the
            // window's setLayout below sets the size instead.
            View root = inflater.inflate(layout, null);
            TextView titleView = root.findViewById(R.id.pop_bottom_title);
            titleView.setText(title);
            // TextUtils.isEmpty also treats null as empty, so a menu with no title hides the title
            // view.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            ViewGroup rows = root.findViewById(R.id.pop_bottom_items);
            for (int i = 0; i < items.length; i++) {
                int position = i;
                // attachToRoot is false, so inflate returns the row itself (a TextView) and
                // addView below adds it exactly once.
                TextView row = (TextView) inflater.inflate(itemLayout, rows, false);
                row.setText(items[i]);
                row.setSelected(i == selected);
                if (icons != null) {
                    // icons must have an entry for every item index; the icon goes at the start
                    // side, which follows the layout direction.
                    row.setCompoundDrawablesRelativeWithIntrinsicBounds(icons[i], 0, 0, 0);
                }
                row.setOnClickListener(v -> {
                    // The menu closes before the listener runs, so the listener sees it already
                    // dismissed.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onItemClick(position, items[position]);
                    }
                });
                rows.addView(row);
            }
            // The elevation is given in pixels, e.g. 8 dp is 16 px at density 2; 0 removes the
            // shadow.
            root.setElevation(shadow ? ConvertUtils.dp2px(8) : 0);
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // Full width and content height; with the bottom gravity, the menu sits flush along
            // the screen's lower edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The window's own background is made transparent, so only the inflated layout's
            // background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!dim) {
                // Dialog windows dim what is behind them by default, so turning dimming off means
                // clearing that flag.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            if (animated) {
                // This platform style slides the window in from the bottom, as the keyboard does.
                window.setWindowAnimations(android.R.style.Animation_InputMethod);
            }
            dialog.show();
            return dialog;
        }
    }
}
