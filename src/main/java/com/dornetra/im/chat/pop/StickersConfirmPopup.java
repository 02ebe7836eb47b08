/*
 * content and askAgain live in fields so that updateContent can change them while the popup is
 * showing, and contentView is kept from onCreate for the same reason. The single click handler
 * reads askAgain at tap time, so a change made inside onCancel takes effect on the next tap.
 */
package com.dornetra.im.chat.pop;

import android.app.Activity;
import android.widget.TextView;

import com.dornetra.im.chat.R;
import com.lxj.xpopup.core.BasePopupView;

/**
 * A one-button bubble over a sticker ("Delete", "Save"...). A tap confirms: the popup closes and
 * the listener's onConfirmClick runs. When askAgain is set, the first tap only calls onCancel, for
 * the listener to ask again (updateContent with the question and askAgain false); the next tap
 * confirms.
 */
public class StickersConfirmPopup extends BasePopupView {
    private String content;
    private boolean askAgain;
    /**
     * Null until onCreate; until then updateContent only stores the values, and onCreate shows
     * them.
     */
    private TextView contentView;
    private OnConfirmClickListener listener;

    public StickersConfirmPopup(Activity activity, String content, boolean askAgain) {
        super(activity);
        this.content = content;
        this.askAgain = askAgain;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public void updateContent(String content, boolean askAgain) {
        this.content = content;
        this.askAgain = askAgain;
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_stickers_confirm;
    }

    @Override
    protected void onCreate() {
        contentView = findViewById(R.id.tv_content);
        contentView.setText(content);
        contentView.setOnClickListener(v -> {
            // While askAgain is true the popup stays open, and with no listener set a tap does
            // nothing at all.
            if (askAgain) {
                if (listener != null) {
                    listener.onCancel();
                }
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onConfirmClick();
            }
        });
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();

        void onCancel();
    }
}
