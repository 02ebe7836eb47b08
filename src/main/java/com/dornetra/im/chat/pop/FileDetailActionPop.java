/*
 * Shows a two-item action sheet and reports the tap through two kinds of listener.
 * OnActionListener hears Open and Forward. ActionListener hears Open and every close of a shown
 * sheet, because dismiss is overridden to report it. Each tap closes the sheet first, so an
 * ActionListener hears onDismiss before onOpen.
 */
package com.dornetra.im.chat.pop;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;


import com.dornetra.im.chat.R;
import com.lxj.xpopup.core.BasePopupView;

/**
 * The file page's "more" sheet: Open and Forward (Open alone for a file that is no message). A tap
 * closes it, then tells the listener.
 */
public class FileDetailActionPop extends BasePopupView {
    private OnActionListener listener;
    private ActionListener actionListener;
    private boolean openOnly;

    public FileDetailActionPop(Context context) {
        super(context);
    }

    /**
     * The one-argument constructor leaves openOnly false, so Forward is shown.
     */
    public FileDetailActionPop(Context context, boolean openOnly) {
        super(context);
        this.openOnly = openOnly;
    }

    /** Hears Open, and the sheet closing. */
    public FileDetailActionPop setListener(ActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public FileDetailActionPop setOnActionListener(OnActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_file_detail_action;
    }

    @Override
    protected void onCreate() {
        // The dark theme repaints the background and both labels; otherwise the layout's own
        // colours stay.
        if (isDarkTheme) {
            findViewById(R.id.area_pop).setBackgroundColor(Color.parseColor("#303030"));
            ((TextView) findViewById(R.id.tv_open)).setTextColor(Color.WHITE);
            ((TextView) findViewById(R.id.tv_forward)).setTextColor(Color.WHITE);
        }
        findViewById(R.id.tv_open).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onOpen();
            }
            if (actionListener != null) {
                actionListener.onOpen();
            }
        });
        // Hidden with GONE, so it takes no space and cannot be tapped.
        findViewById(R.id.tv_forward).setVisibility(openOnly ? GONE : VISIBLE);
        findViewById(R.id.tv_forward).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onForward();
            }
        });
    }

    @Override
    public void dismiss() {
        // Read before super.dismiss, which starts closing the sheet and changes what isShow
        // reports. A dismiss on a sheet that is not showing therefore reports nothing.
        boolean shown = isShow();
        super.dismiss();
        if (shown && actionListener != null) {
            actionListener.onDismiss();
        }
    }

    public interface ActionListener {
        void onOpen();

        void onDismiss();
    }

    public interface OnActionListener {
        void onOpen();

        void onForward();
    }
}
