/*
 * Builds the action list from items when the popup is created and anchors it to the pressed view
 * through AttachPopupView. A tap closes the list and then reports the position and the item to the
 * listener, if one is set.
 */
package com.dornetra.im.chat.pop;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.MsgLongActionPopRvAdapter;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.List;

/** The actions of a long press, listed at the pressed view; a tap closes the list and tells the listener. */
public class MsgLongActionPop extends AttachPopupView {
    /**
     * Kept as given and also passed to the adapter, so a click position indexes both in the same
     * way.
     */
    private final List<MsgLongActionPopRvAdapter.ActionItem> items;
    private OnActionClickListener listener;

    public MsgLongActionPop(Context context, List<MsgLongActionPopRvAdapter.ActionItem> items) {
        super(context);
        this.items = items;
    }

    public MsgLongActionPop setOnActionClickListener(OnActionClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_msg_long_action;
    }

    @Override
    protected void onCreate() {
        RecyclerView list = findViewById(R.id.rv_actions);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        MsgLongActionPopRvAdapter adapter = new MsgLongActionPopRvAdapter(items);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The list closes first; without a listener, a tap does nothing more.
            dismiss();
            if (listener != null) {
                listener.onActionClick(position, items.get(position));
            }
        });
        list.setAdapter(adapter);
    }

    public interface OnActionClickListener {
        void onActionClick(int position, MsgLongActionPopRvAdapter.ActionItem item);
    }
}
