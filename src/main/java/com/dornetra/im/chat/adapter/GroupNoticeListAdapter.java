/*
 * Binds group notices to swipeable rows that show content, creation time, creator name and a
 * pinned tag. The rtl flag sets both the swipe direction and the pinned tag's background.
 * swipeEnabled turns the swipe menu on or off for every row, and the area, modify and delete views
 * are registered for child clicks.
 */
package com.dornetra.im.chat.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.dornetra.base.http.model.LoginModel;
import com.dornetra.im.chat.R;
import com.dornetra.imsdk.db.greendao.GroupEntity;

import java.text.SimpleDateFormat;

import unnamed.AccountManager;
import unnamed.GroupNoticeFormatter;

public class GroupNoticeListAdapter extends BaseQuickAdapter<GroupEntity.GroupNoticeDTO, BaseViewHolder> {

    public boolean rtl;
    public boolean swipeEnabled;
    public LoginModel loginModel;

    public GroupNoticeListAdapter(boolean rtl,boolean canSwipeMenu) {
        super(R.layout.item_ac_group_notice_list_rv);
        this.rtl = rtl;
        this.swipeEnabled = canSwipeMenu;
        loginModel = AccountManager.getInstance().getLoginModel();
        addChildClickViewIds(
                R.id.area,
                R.id.bt_modify,
                R.id.bt_delete
        );
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupEntity.GroupNoticeDTO item) {
        SwipeMenuLayout swipe_layout = holder.findView(R.id.swipe_layout);
        // A row layout without a swipe_layout view skips the swipe settings.
        if (swipe_layout != null) {
            // Rows swipe left in left-to-right layouts and not left when rtl is set.
            swipe_layout.setLeftSwipe( rtl ? false : true);
            swipe_layout.setSwipeEnable(swipeEnabled);
        }

        holder.setText(R.id.tv_content, GroupNoticeFormatter.getContent(item));
        // createTime is in milliseconds and is shown as year/month/day with 24-hour time and
        // seconds.
        holder.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreateTime(), new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")));
        holder.setText(R.id.tv_name, item.getNoticeCreateNickName());
        // The pinned tag shows only when topStatus is 1.
        holder.setGone(R.id.tv_top,item.getTopStatus() == 1 ? false : true);

        if (rtl) {
            holder.setBackgroundResource(R.id.tv_top, R.drawable.bg_item_ac_group_notice_list_rv_top_rtl);
        } else {
            holder.setBackgroundResource(R.id.tv_top, R.drawable.bg_item_ac_group_notice_list_rv_top);
        }
    }
}
