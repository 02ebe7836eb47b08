/*
 * Reuses the forward-confirm layout with its target row hidden and its title, text and buttons
 * rewritten. canContinue, fixed at construction, picks the message, the confirm label and which
 * listener method Confirm calls. The left button, relabelled View, calls onCancelClick without
 * closing the popup, while Confirm always closes it first.
 */
package com.dornetra.im.chat.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dornetra.im.chat.R;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Tells that some chosen chats can't receive it. "View" lists them (onCancelClick) and leaves the
 * popup open; when others can still receive it, "Continue" sends to those (onConfirmClick), else
 * "OK" only drops the failed ones from the choice (onConfirm).
 */
public class MessageForwardErrorPopup extends BasePopupView {
    private final boolean canContinue;
    private ForwardErrorListener listener;

    public MessageForwardErrorPopup(Context context, boolean canContinue) {
        super(context);
        this.canContinue = canContinue;
    }

    public void setOnConfirmClickListener(ForwardErrorListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_forward_confirm;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.chat_forward_error_title);
        // This popup lists no targets, so the row from the shared layout is hidden.
        findViewById(R.id.rv_targets).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_content)).setText(canContinue ? R.string.chat_forward_error_continue_tips
                : R.string.chat_forward_error_none_tips);
        TextView view = findViewById(R.id.tv_cancel);
        view.setText(R.string.chat_forward_error_view);
        // There is no dismiss here, so the popup stays open while the failed chats are shown.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelClick();
            }
        });
        TextView confirm = findViewById(R.id.tv_confirm);
        confirm.setText(canContinue ? R.string.chat_forward_error_continue : R.string.popup_confirm);
        confirm.setOnClickListener(v -> {
            dismiss();
            // Without a listener, Confirm still closes the popup and does nothing more.
            if (listener == null) {
                return;
            }
            if (canContinue) {
                listener.onConfirmClick();
            } else {
                listener.onConfirm();
            }
        });
    }

    public interface ForwardErrorListener {
        /** OK: drop the failed chats from the choice. */
        void onConfirm();

        /** View the failed chats. */
        void onCancelClick();

        /** Continue without the failed chats. */
        void onConfirmClick();
    }
}
