/*
 * Shows sticker thumbnails with rounded corners and a name label that one flag hides for every
 * row. The no-argument constructor leaves hideName false, so names show.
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

/**
 * 表情商城弹窗展示热门和收藏item
 */
public class FrgStickersMallFeaturedRvAdapter extends BaseQuickAdapter<StickersBean, BaseViewHolder> {
    public boolean hideName;//是否隐藏名称
    public FrgStickersMallFeaturedRvAdapter() {
        super(R.layout.item_frg_stickers_rv);
    }

    public FrgStickersMallFeaturedRvAdapter(boolean hideName) {
        super(R.layout.item_frg_stickers_rv);
        this.hideName = hideName;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, StickersBean item) {
        ImageView iv = helper.getView(R.id.iv);
        // Clearing first keeps a recycled row from showing the previous sticker while the new one
        // loads.
        iv.setImageBitmap(null);
        ImageLoader.getInstance().load(item.getThumbUrl())
                .roundCorners(ConvertUtils.dp2px(8))
                .placeholder(R.drawable.error_image_icon)
                .error(R.drawable.error_image_icon)
                .into(iv);

        // The text is set even when hidden, so flipping the flag needs no extra data.
        helper.setGone(R.id.tv_name,hideName);
        helper.setText(R.id.tv_name, item.getName());
    }
}
