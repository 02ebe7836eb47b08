/*
 * The row layout comes from the caller; convert fills the name text and loads the avatar into the
 * row's image view.
 */
package com.dornetra.im.chat.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.api.RobotListApi;

import unnamed.ImageLoader;

/** A group's robots: avatar and name. */
public class RobotAdapter extends BaseQuickAdapter<RobotListApi.RobotModel, BaseViewHolder> {

    public RobotAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RobotListApi.RobotModel item) {
        holder.setText(R.id.item_robot_name, item.getName());
        // The default avatar shows while loading and also replaces an image that fails, so a
        // broken link still leaves a picture.
        ImageLoader.getInstance().load(item.getAvatar()).placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar).into(holder.getView(R.id.item_robot_avatar));
    }
}
