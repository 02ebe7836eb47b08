/*
 * Lets the user choose where to browse files from. The layout's two labels are wired to the two
 * listener methods, and with no listener set, a tap only closes the menu.
 */
package com.dornetra.im.chat.pop;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;


import com.dornetra.im.chat.R;
import com.lxj.xpopup.core.BasePopupView;

/** The file picker's source menu: files in the chat, or files on the device. A tap closes it, then tells the listener. */
public class FileSelectorChangeDirPopup extends BasePopupView {
    private OnSelectListener listener;

    public FileSelectorChangeDirPopup(Context context) {
        super(context);
    }

    /**
     * Replaces any earlier listener. It may be set after the menu is shown, because each tap reads
     * the field when it happens.
     */
    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_file_selector_change_dir;
    }

    @Override
    protected void onCreate() {
        // The dark theme repaints the background and both labels; otherwise the layout's own
        // colours stay.
        if (isDarkTheme) {
            findViewById(R.id.area_pop).setBackgroundColor(Color.parseColor("#303030"));
            ((TextView) findViewById(R.id.tv_chat_files)).setTextColor(Color.WHITE);
            ((TextView) findViewById(R.id.tv_device_files)).setTextColor(Color.WHITE);
        }
        // dismiss runs before the listener, so a listener that opens another popup does so after
        // this one has started closing.
        findViewById(R.id.tv_chat_files).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onChatFilesSelected();
            }
        });
        findViewById(R.id.tv_device_files).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onExternalFilesSelected();
            }
        });
    }

    public interface OnSelectListener {
        void onChatFilesSelected();

        void onExternalFilesSelected();
    }
}
