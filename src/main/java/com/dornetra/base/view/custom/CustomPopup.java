package com.dornetra.base.view.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

import fast.im.app.R;

/** A confirm dialog: a title, a message, and cancel and confirm buttons. */
public class CustomPopup extends BasePopupView {
    private final String title;
    private final String message;
    private OnConfirmClickListener listener;

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    public CustomPopup(Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_custom;
    }

    @Override
    protected void onCreate() {
        TextView titleView = findViewById(R.id.popup_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.popup_message)).setText(message);
        findViewById(R.id.popup_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.popup_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirmClick();
            }
        });
    }
}
