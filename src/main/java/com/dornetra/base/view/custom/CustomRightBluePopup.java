/*
 * A confirm dialog on the popup base class whose content is fixed at construction and bound to the
 * layout in onCreate. The shorter constructors all pass to the full one with close-on-confirm and
 * a visible cancel button. A null or empty button text leaves the text the layout already has.
 * Listeners are looked up when a button is tapped, so they can be set after the dialog is shown.
 */
package com.dornetra.base.view.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

import fast.im.app.R;

/**
 * A confirm dialog whose confirm button is on the right: a title, a message, cancel and confirm
 * buttons (their texts may be given), the cancel one may be hidden.
 */
public class CustomRightBluePopup extends BasePopupView {
    private final String cancelText;
    private final String confirmText;
    private final String title;
    private final String message;
    /**
     * When false, confirm leaves the dialog open and the caller must close it.
     */
    private final boolean dismissOnConfirm;
    private final boolean showCancel;
    private OnConfirmClickListener confirmListener;
    private OnCancelClickListener cancelListener;

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public CustomRightBluePopup(Context context, String title, String message) {
        this(context, null, null, title, message, true, true);
    }

    /**
     * Takes only the confirm text, so the cancel button keeps the layout's text.
     */
    public CustomRightBluePopup(Context context, String confirmText, String title, String message) {
        this(context, null, confirmText, title, message, true, true);
    }

    public CustomRightBluePopup(Context context, String cancelText, String confirmText, String title, String message) {
        this(context, cancelText, confirmText, title, message, true, true);
    }

    public CustomRightBluePopup(Context context, String cancelText, String confirmText, String title, String message,
                                boolean dismissOnConfirm, boolean showCancel) {
        super(context);
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.title = title;
        this.message = message;
        this.dismissOnConfirm = dismissOnConfirm;
        this.showCancel = showCancel;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmListener = listener;
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.cancelListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_custom;
    }

    @Override
    protected void onCreate() {
        TextView titleView = findViewById(R.id.popup_title);
        titleView.setText(title);
        // An empty title hides its view rather than leaving a blank line.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.popup_message)).setText(message);
        TextView cancel = findViewById(R.id.popup_cancel);
        TextView confirm = findViewById(R.id.popup_confirm);
        // Only a non-empty text replaces the layout's default, so null and "" behave the same.
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirm.setText(confirmText);
        }
        // Hiding cancel alone does not stop other ways of closing; AppUpdater also turns off
        // cancelable on the builder for that.
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> {
            // Cancel always closes first, whatever dismissOnConfirm says.
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancelClick();
            }
        });
        confirm.setOnClickListener(v -> {
            // Closing is optional here, but the listener runs either way.
            if (dismissOnConfirm) {
                dismiss();
            }
            if (confirmListener != null) {
                confirmListener.onConfirmClick();
            }
        });
    }
}
