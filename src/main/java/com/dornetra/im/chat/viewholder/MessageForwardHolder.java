/*
 * Shows a merged-forward message as a title plus up to four preview lines. The constructor finds
 * the header views, the title and four content views, puts an EmojiResources filter on each
 * content view, and registers a ForwardViewType once per view type. setContentLines shows one view
 * per list entry in order and hides the rest. setTitle skips the title if the layout has none.
 */
package com.dornetra.im.chat.viewholder;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dornetra.im.chat.R;

import java.util.List;

import unnamed.EmojiResources;
import unnamed.ForwardViewType;
import unnamed.ViewTypeRegistry;

/**
 * @desciption: 自定义消息-合并转发
 */
public class MessageForwardHolder extends BaseMessageHolder {

    public TextView contentView1;
    public TextView contentView2;
    public TextView contentView3;
    public TextView contentView4;
    public TextView titleView;
    public View longClickArea;

    public MessageForwardHolder(@NonNull View itemView, boolean checkableEnabled, int viewType) {
        super(itemView, checkableEnabled);

        timeText = itemView.findViewById(R.id.item_message_text_time_tv);
        readTimeText = itemView.findViewById(R.id.tv_time);
        nicknameText = itemView.findViewById(R.id.item_message_text_nickname_tv);
        roleLabel = itemView.findViewById(R.id.item_message_text_role);
        roleNameText = itemView.findViewById(R.id.tv_role_name);
        statusIcon = itemView.findViewById(R.id.item_message_text_status_iv);
        longClickArea = itemView.findViewById(R.id.area_long_click);
        avatarView = itemView.findViewById(R.id.item_message_text_avatar);
        titleView = itemView.findViewById(R.id.tv_forward_title);
        contentView1 = itemView.findViewById(R.id.tv_forward_content_1);
        contentView2 = itemView.findViewById(R.id.tv_forward_content_2);
        contentView3 = itemView.findViewById(R.id.tv_forward_content_3);
        contentView4 = itemView.findViewById(R.id.tv_forward_content_4);

        // Each content view gets its own filter instance, built with the item's context and the
        // same 22.0F value. The four content views are used without null checks, so the layout
        // must provide all of them.
        contentView1.setFilters(new InputFilter[]{new EmojiResources(itemView.getContext(), 22.0F)});
        contentView2.setFilters(new InputFilter[]{new EmojiResources(itemView.getContext(), 22.0F)});
        contentView3.setFilters(new InputFilter[]{new EmojiResources(itemView.getContext(), 22.0F)});
        contentView4.setFilters(new InputFilter[]{new EmojiResources(itemView.getContext(), 22.0F)});

        if (!ViewTypeRegistry.isRegistered(viewType)) {
            ViewTypeRegistry.register(viewType, new ForwardViewType(viewType));
        }
    }

    @Override
    public void bindListeners(int position) {
        super.bindListeners(position);
        // Both long-click and click listeners go to the same area.
        bindLongClick(longClickArea, position);
        bindClickListener(longClickArea, position);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setContentLines(List<String> lineList) {
        // Visibility is decided first from the list size and then reused as the guard for reading
        // entries, so get is never called past the end. A null or empty list hides all four views.
        contentView1.setVisibility((lineList != null && lineList.size() > 0) ? VISIBLE : GONE);
        contentView2.setVisibility((lineList != null && lineList.size() > 1) ? VISIBLE : GONE);
        contentView3.setVisibility((lineList != null && lineList.size() > 2) ? VISIBLE : GONE);
        contentView4.setVisibility((lineList != null && lineList.size() > 3) ? VISIBLE : GONE);
        // Example: a two-entry list shows views 1 and 2 with entries 0 and 1 and hides views 3 and
        // 4. Entries beyond the fourth are never shown.
        if (contentView1.getVisibility() == VISIBLE) {
            contentView1.setText(lineList.get(0));
        }
        if (contentView2.getVisibility() == VISIBLE) {
            contentView2.setText(lineList.get(1));
        }
        if (contentView3.getVisibility() == VISIBLE) {
            contentView3.setText(lineList.get(2));
        }
        if (contentView4.getVisibility() == VISIBLE) {
            contentView4.setText(lineList.get(3));
        }
    }
}
