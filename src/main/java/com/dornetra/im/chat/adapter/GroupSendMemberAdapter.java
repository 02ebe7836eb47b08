/*
 * Lists the contacts and groups picked for a broadcast, each with a name and an avatar. The type
 * of each ContactSelectVO decides which object is read: 306 uses its contact and 305 uses its
 * group, while any other type gets neither a name nor an avatar load.
 */
package com.dornetra.im.chat.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.bean.ContactSelectVO;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ImageLoader;

/**
 * 群发联系人和群组列表
 */
public class GroupSendMemberAdapter extends BaseQuickAdapter<ContactSelectVO, BaseViewHolder> {


    /**
     * Only 0 is told apart: it hides the error text on every row, and any other value shows it.
     */
    public int mode;

    /**
     * @param layoutResId 布局id
     * @param mode        为 0 时隐藏失败提示
     */
    public GroupSendMemberAdapter(int layoutResId, int mode) {
        super(layoutResId);
        this.mode = mode;
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, ContactSelectVO data) {
        CircleImageView headImageView = holder.findView(R.id.avatar);
        // The avatar is cleared before loading so a recycled row does not show the previous
        // entry's image.
        headImageView.setImageBitmap(null);
        holder.setGone(R.id.error_tv, mode == 0);
        // The two cases read different fields, so an entry's type must match which of contact or
        // group it carries.
        switch (data.type) {
            case 306:
                holder.setText(R.id.name_tv, data.contact.getNickNameOrRemark());
                ImageLoader.getInstance()
                        .load(data.contact.getAvatar())
                        .placeholder(R.mipmap.default_avatar)
                        .error(R.mipmap.default_avatar)
                        .into(headImageView);
                break;
            case 305:
                holder.setText(R.id.name_tv, data.group.getGroupName());
                ImageLoader.getInstance()
                        .load(data.group.getGroupAvatar())
                        .placeholder(R.mipmap.default_avatar)
                        .error(R.mipmap.default_avatar)
                        .into(headImageView);
                break;
        }
    }
}
