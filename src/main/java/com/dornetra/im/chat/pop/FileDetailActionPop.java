package com.dornetra.im.chat.pop;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;


import com.dornetra.im.chat.R;
import com.lxj.xpopup.core.BasePopupView;

/** The file page's "more" sheet: Open and Forward. A tap closes it, then tells the listener. */
public class FileDetailActionPop extends BasePopupView {
    private OnActionListener listener;

    public FileDetailActionPop(Context context) {
        super(context);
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
        });
        findViewById(R.id.tv_forward).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onForward();
            }
        });
    }

    public interface OnActionListener {
        void onOpen();

        void onForward();
    }
}
