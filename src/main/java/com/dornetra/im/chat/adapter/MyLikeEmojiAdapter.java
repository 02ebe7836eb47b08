/*
 * Fills the favourite-sticker grid. Some sentinel ids and the first position map to built-in
 * drawables, and every other sticker loads its thumbnail from a URL with rounded corners.
 */
package com.dornetra.im.chat.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.bean.StickersBean;

import org.jetbrains.annotations.NotNull;

import unnamed.ImageLoader;

public class MyLikeEmojiAdapter extends BaseQuickAdapter<StickersBean, BaseViewHolder> {

    public MyLikeEmojiAdapter() {
        super(R.layout.item_frg_stickers_like_rv);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, StickersBean item) {
        ImageView iv = helper.getView(R.id.iv);
        // Clears any image left by a recycled holder before the new one is set.
        iv.setImageBitmap(null);
        // Position 0 always shows the add tile whatever its id, and an id of "-99" shows it at any
        // position.
        if ("-99".equals(item.getId()) || helper.getLayoutPosition() == 0) {
            iv.setImageResource(R.drawable.ic_my_like_emoji_add);
        } else if ("-10001".equals(item.getId())) {
            // These two ids each map to a fixed built-in drawable instead of a thumbnail URL.
            iv.setImageResource(R.drawable.jsb);
        } else if ("-10002".equals(item.getId())) {
            iv.setImageResource(R.drawable.dice);
        } else {
            // The 8 dp corner radius is converted to pixels for this device, and the same error
            // icon is used while loading and if loading fails.
            ImageLoader.getInstance().load(item.getThumbUrl())
                    .roundCorners(ConvertUtils.dp2px(8))
                    .placeholder(R.drawable.error_image_icon)
                    .error(R.drawable.error_image_icon)
                    .into(iv);
        }
    }
}
