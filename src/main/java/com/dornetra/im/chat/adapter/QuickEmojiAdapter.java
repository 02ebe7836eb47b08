/*
 * Fills a mixed list of emoji icons and section titles. Type 1 items use the emoji layout and show
 * resId, and type 2 items use the title layout and show title.
 */
package com.dornetra.im.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.bean.EmojiBean;

import java.util.List;

public class QuickEmojiAdapter extends BaseMultiItemQuickAdapter<EmojiBean, BaseViewHolder> {


    public QuickEmojiAdapter(List<EmojiBean> data) {
        super(data);
        // Each item type is registered with its layout, which must happen before the adapter
        // creates holders for that type.
        addItemType(1, R.layout.item_quick_emoji);
        addItemType(2, R.layout.item_emoji_title);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, EmojiBean item) {
        // Items of any other type bind nothing.
        switch (item.getItemType()) {
            case 1:
                ImageView iv = helper.findView(R.id.emoji_iv);
                iv.setImageResource(item.resId);
                break;
            case 2:
                TextView tv_title = helper.findView(R.id.tv_title);
                tv_title.setText(item.title);
                break;
        }
    }
}
