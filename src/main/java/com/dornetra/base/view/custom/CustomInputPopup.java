/*
 * Builds a one-line text prompt on the popup base class. The texts are fixed at construction and
 * bound to the layout when the popup is created, and confirm hands the typed text to the listener.
 */
package com.dornetra.base.view.custom;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

import fast.im.app.R;

/** A dialog asking for a line of text: a title, the input with its hint, and cancel and confirm buttons. */
public class CustomInputPopup extends BasePopupView {
    private final String title, cancel, confirm, hint;
    private OnConfirmClickListener listener;

    public interface OnConfirmClickListener {
        void onConfirmClick(String text);
    }

    public CustomInputPopup(Context context, String title, String cancel, String confirm, String hint) {
        super(context);
        this.title = title;
        this.cancel = cancel;
        this.confirm = confirm;
        this.hint = hint;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_custom_input;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.popup_title)).setText(title);
        EditText input = findViewById(R.id.popup_input);
        input.setHint(hint);
        TextView cancelView = findViewById(R.id.popup_cancel);
        cancelView.setText(cancel);
        // Cancel only closes the popup; the listener hears nothing.
        cancelView.setOnClickListener(v -> dismiss());
        TextView confirmView = findViewById(R.id.popup_confirm);
        confirmView.setText(confirm);
        confirmView.setOnClickListener(v -> {
            // The popup closes before the callback, and the text is trimmed, so blank input
            // arrives as an empty string, never null.
            dismiss();
            // The listener is looked up at click time, so it can be set after the popup is shown.
            if (listener != null) {
                listener.onConfirmClick(input.getText().toString().trim());
            }
        });
    }
}
