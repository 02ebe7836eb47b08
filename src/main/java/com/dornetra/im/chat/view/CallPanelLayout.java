/*
 * A vertical panel whose header opens and closes the content view beneath it and reports each
 * change to one listener. Header taps go through setOpen, which always notifies; hide closes from
 * code and notifies only when asked. The header and content views are handed out for callers to
 * fill.
 */
package com.dornetra.im.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dornetra.im.chat.R;

/**
 * The group chat's call bar: a header telling the call going on, which opens and closes the
 * content below it (who is in the call, and the join button). The listener hears each change.
 */
public class CallPanelLayout extends LinearLayout {
    private final View headerLayout;
    private final View contentLayout;
    private StatusChangeListener listener;

    public CallPanelLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true puts the layout's children straight into this panel, so both ids below
        // are found among them.
        LayoutInflater.from(context).inflate(R.layout.layout_chat_call_panel, this, true);
        headerLayout = findViewById(R.id.area_call_header);
        contentLayout = findViewById(R.id.area_call_content);
        // Opens when the content is GONE or INVISIBLE and closes when it is VISIBLE, so each tap
        // flips the state and notifies.
        headerLayout.setOnClickListener(v -> setOpen(contentLayout.getVisibility() != VISIBLE));
    }

    /**
     * One listener only; a new one replaces the old, and null silences notices.
     */
    public void setStatusChangeListener(StatusChangeListener listener) {
        this.listener = listener;
    }

    public View getHeaderLayout() {
        return headerLayout;
    }

    public View getContentLayout() {
        return contentLayout;
    }

    /** Closes the content; notify false keeps the listener out of it. */
    public void hide(boolean notify) {
        contentLayout.setVisibility(GONE);
        if (notify && listener != null) {
            listener.onStatusChange(false);
        }
    }

    private void setOpen(boolean open) {
        contentLayout.setVisibility(open ? VISIBLE : GONE);
        if (listener != null) {
            listener.onStatusChange(open);
        }
    }

    public interface StatusChangeListener {
        void onStatusChange(boolean isOpen);
    }
}
