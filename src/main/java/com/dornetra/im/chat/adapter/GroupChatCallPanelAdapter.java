/*
 * Shows one avatar per call member by loading each member's avatar URL, with the default avatar as
 * both the placeholder and the error fallback.
 */
package com.dornetra.im.chat.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;
import com.dornetra.imsdk.netty.model.call.CallMemberDTO;

import unnamed.ImageLoader;

/**
 * 群成员头像adapter
 */
public class GroupChatCallPanelAdapter extends BaseQuickAdapter<CallMemberDTO, BaseViewHolder> {


    public GroupChatCallPanelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CallMemberDTO data) {
        ((ImageView) holder.getView(R.id.item_message_text_avatar)).setImageBitmap(null);
        // The bitmap is cleared just before this so a recycled cell does not flash the previous
        // member's avatar while loading.
        ImageLoader.getInstance()
                .load(data.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .into((ImageView) holder.getView(R.id.item_message_text_avatar));

    }
}
