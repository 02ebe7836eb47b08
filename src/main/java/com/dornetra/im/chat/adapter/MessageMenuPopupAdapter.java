/*
 * Fills the message menu popup with entries, each showing a title from a string resource and an
 * icon set as the background drawable.
 */
package com.dornetra.im.chat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;

import org.jetbrains.annotations.NotNull;

public class MessageMenuPopupAdapter extends BaseQuickAdapter<MessageMenuPopupAdapter.MenuItem, BaseViewHolder> {


    public MessageMenuPopupAdapter() {
        super(R.layout.item_pop_message_menu);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MenuItem item) {
        // titleRes is a resource id, so setText looks up the string rather than showing the
        // number.
        helper.setText(R.id.tv, item.titleRes);
        helper.setBackgroundResource(R.id.iv, item.iconRes);
    }

    /**
     * Holds resource ids for one entry. itemType is stored for callers but convert never reads it.
     */
    public static class MenuItem {
        public int iconRes;

        public int getItemType() {
            return itemType;
        }

        public int titleRes;
        public int itemType;

        /**
         * Parameters come in the order itemType, titleRes, iconRes, which differs from the order
         * the fields are declared.
         */
        public MenuItem(int itemType, int titleRes, int iconRes) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.itemType = itemType;
        }
    }
}
