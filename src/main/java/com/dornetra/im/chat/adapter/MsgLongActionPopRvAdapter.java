/*
 * Fills the long-press action list with text rows, each of which can have its own text color and
 * an icon. ActionItem uses -1 to mean a value was not given, and convert treats any value that is
 * not above zero as not given.
 */
package com.dornetra.im.chat.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;

import java.util.List;

public class MsgLongActionPopRvAdapter extends BaseQuickAdapter<MsgLongActionPopRvAdapter.ActionItem, BaseViewHolder> {

    public MsgLongActionPopRvAdapter(List<ActionItem> data) {
        super(R.layout.item_custom_attach_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MsgLongActionPopRvAdapter.ActionItem item) {
        helper.setText(R.id.tv_text, item.getText());
        // Rows with no color of their own use the default color resource.
        if (item.getTextColorRes() > 0) {
            helper.setTextColorRes(R.id.tv_text, item.getTextColorRes());
        } else {
            helper.setTextColorRes(R.id.tv_text, R.color.color_666666_ffffff);
        }
        // The icon is hidden unless its resource id is positive, and it is only set in that case,
        // so a recycled row never keeps an old icon visible.
        helper.setGone(R.id.iv_image, item.getIconRes() > 0 ? false : true);
        if (item.getIconRes() > 0) {
            helper.setImageResource(R.id.iv_image, item.getIconRes());
        }
    }


    public static class ActionItem {
        public String text;
        /**
         * No constructor sets this, so it stays -1 and the icon stays hidden unless the public
         * field is set directly.
         */
        public int iconRes = -1;

        public ActionItem(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public ActionItem(String text, int textColorRes) {
            this.text = text;
            this.textColorRes = textColorRes;
        }

        public int textColorRes = -1;

        public int getIconRes() {
            return iconRes;
        }

        public int getTextColorRes() {
            return textColorRes;
        }
    }
}
