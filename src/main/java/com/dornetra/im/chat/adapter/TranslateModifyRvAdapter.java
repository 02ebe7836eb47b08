/*
 * Each row shows only the item's name. The code rides along unseen so the caller can tell which
 * channel or language the picked row stands for.
 */
package com.dornetra.im.chat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;

import org.jetbrains.annotations.NotNull;

/** The translate channels, or a channel's languages, to pick one from. */
public class TranslateModifyRvAdapter extends BaseQuickAdapter<TranslateModifyRvAdapter.Item, BaseViewHolder> {
    public TranslateModifyRvAdapter() {
        super(R.layout.item_translate_modify);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Item item) {
        // Only the name is drawn; code is never shown in the row.
        helper.setText(R.id.tv_name, item.getName());
    }

    /** A channel (code is its id) or a language (code is its slug, e.g. "en"), with its name. */
    public static class Item {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
