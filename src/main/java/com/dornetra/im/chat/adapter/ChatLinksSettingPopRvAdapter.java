/*
 * Lists the same ChatLinkItem entries as the quick-link bar, inside the settings popup. Fixed
 * entries of type 1 and 2 are marked disabled: they get the disabled delete icon and their edit
 * button is hidden, while link entries keep both. The sort button is hidden on every row, and
 * unlike the bar no per-type background is set.
 */
package com.dornetra.im.chat.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;

import java.util.List;

import unnamed.ImageLoader;

/**
 * 快捷栏设置
 */
public class ChatLinksSettingPopRvAdapter extends BaseQuickAdapter<ChatLinkRvAdapter.ChatLinkItem, BaseViewHolder> {

    public ChatLinksSettingPopRvAdapter(List<ChatLinkRvAdapter.ChatLinkItem> data) {
        super(R.layout.item_pop_chat_link_manager_rv, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ChatLinkRvAdapter.ChatLinkItem item) {
        ImageView iv = helper.getView(R.id.iv);
        // Cleared so a recycled row shows no stale icon before the new one is set.
        iv.setImageBitmap(null);
        String name = "";
        int drawableRes = -1;
        // Stays false for link entries, which the default branch covers.
        boolean disabled = false;
        switch (item.getType()) {
            case 1:
                name = StringUtils.getString(R.string.chat_history_text_message);
                drawableRes = R.drawable.icon_chat_link_item_chat;
                disabled = true;
                break;
            case 2:
                name = StringUtils.getString(R.string.chat_group_notice);
                drawableRes = R.drawable.icon_chat_link_item_group_notice;
                disabled = true;
                break;
            default:
                name = item.getLink() != null && item.getLink().getTagName() != null ? item.getLink().getTagName() : "";
                break;
        }
        helper.setText(R.id.tv_name, name);
        // Same icon rule as the bar: -1 means load the link's remote icon, with ic_pop_quick as
        // placeholder and error image.
        if (-1 == drawableRes) {
            ImageLoader.getInstance().load(item.getLink() != null ? item.getLink().getTagIcon() : "")
                    .placeholder(R.drawable.ic_pop_quick)
                    .error(R.drawable.ic_pop_quick)
                    .into(iv);
        } else {
            iv.setImageResource(drawableRes);
        }
        helper.setBackgroundResource(R.id.iv_delete, disabled ? R.drawable.icon_chat_link_delete_disabled : R.drawable.icon_chat_link_delete);
        // Passing true hides the sort button on every row regardless of type.
        helper.setGone(R.id.bt_sort, true);
        helper.setGone(R.id.bt_edit, disabled);
    }
}
