/*
 * Renders the quick-link bar of a chat. Items of type 1 and 2 are fixed entries with a string
 * resource name and a bundled icon, and type 1 also gets a blue background. Any other type, as
 * built from a ChatLinkDTO, shows the DTO's tag name and loads its tag icon through ImageLoader.
 */
package com.dornetra.im.chat.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;
import com.dornetra.imsdk.http.api.ChatLinkGetListApi;

import java.util.List;
import java.util.Objects;

import unnamed.ImageLoader;

public class ChatLinkRvAdapter extends BaseQuickAdapter<ChatLinkRvAdapter.ChatLinkItem, BaseViewHolder> {

    public ChatLinkRvAdapter(List<ChatLinkItem> data) {
        super(R.layout.item_chat_link_rv, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ChatLinkItem item) {
        ImageView iv = helper.getView(R.id.iv);
        iv.setImageBitmap(null);
        String name = "";
        // -1 means no bundled icon, so the link's remote icon is loaded below.
        int drawableRes = -1;
        // Default background; only type 1 replaces it.
        int bgRes = R.drawable.selector_round_corner_4_white;
        switch (item.getType()) {
            case 1:
                name = StringUtils.getString(R.string.chat_history_text_message);
                drawableRes = R.drawable.icon_chat_link_item_chat;
                bgRes = R.drawable.bg_chat_link_item_blue;
                break;
            case 2:
                name = StringUtils.getString(R.string.chat_group_notice);
                drawableRes = R.drawable.icon_chat_link_item_group_notice;
                break;
            default:
                // A missing link or tag name falls back to an empty label.
                name = item.getLink() != null && item.getLink().getTagName() != null ? item.getLink().getTagName() : "";
                break;
        }
        helper.setText(R.id.tv_name, name);
        helper.setBackgroundResource(R.id.area, bgRes);
        if (-1 == drawableRes) {
            // A null link loads an empty path, with ic_pop_quick as placeholder and error image.
            ImageLoader.getInstance().load(item.getLink() != null ? item.getLink().getTagIcon() : "")
                    .placeholder(R.drawable.ic_pop_quick)
                    .error(R.drawable.ic_pop_quick)
                    .into(iv);
        } else {
            iv.setImageResource(drawableRes);
        }

    }

    /**
     * One entry of the bar. The int constructor makes a fixed entry with no link, and the DTO
     * constructor makes a link entry of type 3. Equality uses both type and link, so two fixed
     * entries of the same type are equal.
     */
    public static class ChatLinkItem {
        public int type;
        public ChatLinkGetListApi.ChatLinkDTO link;

        @Override
        public String toString() {
            return "ChatLinkVO{" +
                    "link=" + link +
                    ", type=" + type +
                    '}';
        }

        public ChatLinkItem(int type) {
            this.type = type;
        }

        public ChatLinkItem(ChatLinkGetListApi.ChatLinkDTO link) {
            this.link = link;
            this.type = 3;
        }

        public ChatLinkGetListApi.ChatLinkDTO getLink() {
            return link;
        }

        public int getType() {
            return type;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ChatLinkItem that = (ChatLinkItem) o;
            return type == that.type && Objects.equals(link, that.link);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal items get equal hash
            // codes.
            return Objects.hash(link, type);
        }
    }
}
