/*
 * The adapter keeps the selection itself. toggleSelect and exitSelectMode change it, redraw the
 * rows concerned and report the new count to the listener, while convert reads selectMode and the
 * selection to draw each box. The listener must be set before either of those calls, because both
 * call it without a null check.
 */
package com.dornetra.im.chat.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.SystemNoticeMessage;

import java.util.ArrayList;
import java.util.List;

import unnamed.GsonProvider;
import unnamed.TimeFormatter;

/** The rows of the system notices: title, text and time; in select mode each has a check box. */
public class SystemNoticeAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {
    /**
     * Membership goes through MsgBean's equals, by way of contains and remove.
     */
    private final List<MsgBean> selected = new ArrayList<>();
    private boolean selectMode;
    private OnSelectChangeListener onSelectChangeListener;

    public interface OnSelectChangeListener {
        void onSelectChanged(int selectedCount);
    }

    public SystemNoticeAdapter(int layoutResId, List<MsgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MsgBean item) {
        // Each bind parses the message's JSON content afresh; the parsed notice is not kept.
        SystemNoticeMessage notice = GsonProvider.getGson().fromJson(item.getContent(), SystemNoticeMessage.class);
        // Outside select mode the box is gone; inside it, the icon shows whether the row is
        // chosen.
        holder.setText(R.id.tv_title, notice.getTitle())
                .setText(R.id.tv_content, notice.getNotice())
                .setText(R.id.tv_time, TimeFormatter.formatTime(item.getLocalSendTime()))
                .setGone(R.id.checkBox, !selectMode)
                .setImageResource(R.id.checkBox, selected.contains(item) ? R.drawable.ic_check_box_checked : R.drawable.ic_check_box_uncheck);
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        onSelectChangeListener = listener;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void enterSelectMode() {
        selectMode = true;
        // A full redraw, since every row's box must appear.
        notifyDataSetChanged();
    }

    /** Leaves select mode, dropping the selection. */
    public void exitSelectMode() {
        selectMode = false;
        // Cleared before the redraw so that no row is drawn as chosen.
        selected.clear();
        notifyDataSetChanged();
        onSelectChangeListener.onSelectChanged(0);
    }

    public void toggleSelect(MsgBean msg) {
        // remove reports whether the message was chosen, so one call both tests and unselects. A
        // chosen message is removed (count 1 to 0); an unchosen one is added (count 0 to 1).
        if (!selected.remove(msg)) {
            selected.add(msg);
        }
        // Only the toggled row is redrawn.
        notifyItemChanged(getItemPosition(msg));
        onSelectChangeListener.onSelectChanged(selected.size());
    }

    public List<MsgBean> getSelectedList() {
        // A copy, so callers cannot change the selection behind the adapter.
        return new ArrayList<>(selected);
    }
}
