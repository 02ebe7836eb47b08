/*
 * One popup serves two callers through two interfaces, and a tap calls whichever of callback and
 * listener is non-null, or both if both are set. Every option row is wired by choice, which closes
 * the popup and then runs that row's action.
 */
package com.dornetra.im.chat.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dornetra.im.chat.R;
import com.lxj.xpopup.core.BasePopupView;

/**
 * The choice a notice is published with: pinned and the members notified, notified only, or
 * pinned only. The choice reaches the callback (the editor) or the action listener (the translate
 * screen), whichever is set, and closes the popup; Cancel only closes it.
 */
public class GroupNoticeActionPop extends BasePopupView {
    /**
     * Optional; a row tap skips it when it is unset.
     */
    private ActionCallback callback;
    private OnActionListener listener;

    public GroupNoticeActionPop(Context context) {
        super(context);
    }

    public GroupNoticeActionPop setCallback(ActionCallback callback) {
        this.callback = callback;
        return this;
    }

    public GroupNoticeActionPop setOnActionListener(OnActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_group_notice_action;
    }

    @Override
    protected void onCreate() {
        // In dark theme the action panel gets a dark background and choice turns each option's
        // text white; Cancel keeps its layout colours.
        if (isDarkTheme) {
            findViewById(R.id.ll_actions).setBackgroundColor(Color.parseColor("#2B2B2B"));
        }
        // "Pin and notify" maps to onConfirmAll on the callback and onPublishBoth on the listener.
        choice(R.id.tv_pin_notify, () -> {
            if (callback != null) {
                callback.onConfirmAll();
            }
            if (listener != null) {
                listener.onPublishBoth();
            }
        });
        // "Notify only" maps to onConfirmSilent on the callback and onPublishTranslation on the
        // listener.
        choice(R.id.tv_notify, () -> {
            if (callback != null) {
                callback.onConfirmSilent();
            }
            if (listener != null) {
                listener.onPublishTranslation();
            }
        });
        // "Pin only" maps to onConfirmNoNotify on the callback and onPublishOriginal on the
        // listener.
        choice(R.id.tv_pin, () -> {
            if (callback != null) {
                callback.onConfirmNoNotify();
            }
            if (listener != null) {
                listener.onPublishOriginal();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    private void choice(int id, Runnable action) {
        TextView view = findViewById(id);
        if (isDarkTheme) {
            view.setTextColor(Color.WHITE);
        }
        // dismiss runs before the action, so the popup is already closing when the callbacks run.
        view.setOnClickListener((View v) -> {
            dismiss();
            action.run();
        });
    }

    public interface ActionCallback {
        void onConfirmAll();

        void onConfirmSilent();

        void onConfirmNoNotify();
    }

    public interface OnActionListener {
        void onPublishOriginal();

        void onPublishTranslation();

        void onPublishBoth();
    }
}
