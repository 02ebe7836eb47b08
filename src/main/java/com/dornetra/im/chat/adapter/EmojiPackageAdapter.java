/*
 * Renders the package tab strip of the emoji panel, one icon per package. Built-in tabs show a
 * local drawable and sticker packages load their thumbnail URL. Each icon's background marks
 * whether its package is selected.
 */
package com.dornetra.im.chat.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.bean.BigEmojiPackage;
import com.dornetra.im.chat.bean.EmojiPackage;
import com.dornetra.im.chat.bean.EmojiPackageNav;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ImageLoader;

public class EmojiPackageAdapter extends BaseQuickAdapter<EmojiPackage, BaseViewHolder> {
    public EmojiPackageAdapter(@Nullable List<EmojiPackage> data) {
        super(R.layout.item_emoji_navigation, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder viewHolder, EmojiPackage model) {
        final ImageView imergView = viewHolder.getView(R.id.iv_icon);
        imergView.setTag(null);
        if (model instanceof EmojiPackageNav) {
            imergView.setImageDrawable(ResourceUtils.getDrawable(((EmojiPackageNav) model).resId));
        } else if (model instanceof BigEmojiPackage) {
            // A missing package bean passes an empty URL instead of dereferencing null, with the
            // error icon as placeholder and fallback.
            ImageLoader.getInstance().load(((BigEmojiPackage) model).getPackageBean() == null ? "" : ((BigEmojiPackage) model).getPackageBean().getThumbUrl())
                    .centerCrop(true)
                    .roundCorners(ConvertUtils.dp2px(6))
                    .placeholder(R.drawable.error_image_icon)
                    .error(R.drawable.error_image_icon)
                    .into(imergView);
        }

        // The background is set on every bind so a recycled view does not keep a stale highlight.
        if (model.isSelect) {
            imergView.setBackgroundResource(R.drawable.shape_emoji_package_nav);
        } else {
            imergView.setBackgroundResource(R.color.color_ffffff);
        }

    }
}
