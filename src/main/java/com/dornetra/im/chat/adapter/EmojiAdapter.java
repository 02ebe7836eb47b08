/*
 * Shows a list mixing emoji images and section titles, with a separate layout for each of the two
 * item types.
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

public class EmojiAdapter extends BaseMultiItemQuickAdapter<EmojiBean, BaseViewHolder> {

    public EmojiAdapter(List<EmojiBean> data) {
        super(data);
        // 1: emoji, 2: title
        addItemType(1, R.layout.item_emoji);
        addItemType(2, R.layout.item_emoji_title);
    }

    @Override
    public EmojiBean getItem(int position) {
        // Returns null for any position outside 0 to size minus 1, so callers must handle null.
        if (position < getData().size() && position >= 0) {
            return super.getItem(position);
        }
        return null;
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, EmojiBean model) {
        // Skips binding when no item is given.
        if (model == null) {
            return;
        }
        // Items of any other type draw nothing.
        switch (model.getItemType()) {
            case 1:
                ImageView imageView = viewHolder.findView(R.id.emoji_iv);
                imageView.setImageResource(model.resId);
                break;
            case 2:
                TextView titleName = viewHolder.findView(R.id.tv_title);
                titleName.setText(model.title);
                break;
        }
    }
}
