/*
 * Binds group join-application records to list rows in one of two layouts chosen by mode. Mode 2
 * gives a checkbox multi-select layout, and any other value gives agree/refuse buttons plus a
 * status label. Selection lives in selectedItems, keyed by adapter position. toggleSelect,
 * selectAll and clearSelection change it and refresh rows, and updateAllChecked recomputes
 * allChecked and reports it through checkAllListener. Each row also shows a highlighted group
 * name, an apply sentence whose two nicknames open contact details when tapped, an avatar, and a
 * role label resolved from role configs and a display mode that are read once in the constructor.
 */
package com.dornetra.im.chat.adapter;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.api.GroupApplyListApi;
import com.dornetra.imsdk.db.greendao.RoleConfigEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppSettings;
import unnamed.ColorClickableSpan;
import unnamed.ImageLoader;
import unnamed.IntentFactory;
import unnamed.RoleConfigCache;

public class GroupApplyAdapter extends BaseQuickAdapter<GroupApplyListApi.Result.RecordsBean, BaseViewHolder> {

    /**
     * When true, convert hides the group name row on every item.
     */
    public boolean hideGroupName;
    /**
     * 当前模式：2-带checkbox的多选模式，其他-同意/拒绝处理模式
     */
    public int mode;
    /**
     * 记录选中的条目
     */
    public SparseArray<GroupApplyListApi.Result.RecordsBean> selectedItems = new SparseArray<>();
    /**
     * 全选状态
     */
    public boolean allChecked;
    /**
     * Receives allChecked each time notifyCheckAllChanged runs; while it is null, those
     * notifications are dropped.
     */
    public OnCheckAllListener checkAllListener;
    //获取程序内设定的角色显示模式
    public int roleNameMode;
    /**
     * Read once in the constructor; convert matches each record's role id against this list.
     */
    public List<RoleConfigEntity> roleConfigs;

    public GroupApplyAdapter(int layoutResId, int mode, boolean hideGroupName) {
        super(layoutResId);
        this.hideGroupName = hideGroupName;
        this.mode = mode;
        // Both values are fetched here only, so every later bind uses these copies.
        roleNameMode = AppSettings.getInstance().getRoleNameMode();
        roleConfigs = RoleConfigCache.getInstance().getRoleConfigs();
        // Taps on these child views go to the host's child click listener; convert only sets how
        // they look.
        addChildClickViewIds(
                R.id.checkBox,
                R.id.item_group_apply_root,
                R.id.avatar,
                R.id.agree_btn,
                R.id.refuse_btn
        );
    }

    public final void notifyCheckAllChanged() {
        if (checkAllListener != null) {
            checkAllListener.onCheckAllChanged(allChecked);
        }
    }

    /**
     * 清除所有选择
     */
    public void clearSelection() {
        allChecked = false;
        selectedItems.clear();
        // A full refresh redraws every checkbox as unchecked, and then the listener hears false.
        notifyDataSetChanged();
        notifyCheckAllChanged();
    }

    /**
     * 全选
     */
    public void selectAll() {
        allChecked = true;
        for (int i = 0; i < getData().size(); i++) {
            // Only status 1 (pending) rows are selected, which matches convert, where only pending
            // rows get a live checkbox.
            if (getItem(i).getBeStatus() == 1) {
                selectedItems.put(i, getItem(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 切换选择/取消选择
     */
    public void toggleSelect(int position) {
        // A position that is already present is removed, and otherwise the item at that position
        // is stored, so two calls with the same position cancel out.
        if (selectedItems.indexOfKey(position) >= 0) {
            selectedItems.remove(position);
        } else {
            selectedItems.put(position, getItem(position));
        }
        // Only this row is rebound, and then allChecked is recomputed from the new count.
        notifyItemChanged(position);
        updateAllChecked();
    }

    public final void updateAllChecked() {
        // All-checked means the selected count equals the total row count. For example, 5 rows
        // with 5 selected gives true, and 4 selected gives false.
        allChecked = (getData().size() == selectedItems.size());
        notifyCheckAllChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupApplyListApi.Result.RecordsBean item) {
        // The position is looked up from the item because the selection map is keyed by position.
        int position = getItemPosition(item);

        // 设置模式切换
        if (mode == 2) { // 多选模式
            // In multi-select mode the checkbox look comes from a background drawable, not from a
            // checked state.
            holder.setGone(R.id.checkBox, false);
            holder.setGone(R.id.agree_or_refuse_group, true);
            holder.setGone(R.id.status_tv, true);

            if (item.getBeStatus() == 1) { // 只有未处理状态可选
                // 更新选中状态
                if (selectedItems.indexOfKey(position) >= 0) {
                    holder.setBackgroundResource(R.id.checkBox, R.drawable.ic_checkbox_checked);
                } else {
                    holder.setBackgroundResource(R.id.checkBox, R.drawable.ic_check_box_uncheck);

                }
            } else {
                // Rows that are not pending get the disabled box and never show as selected.
                holder.setBackgroundResource(R.id.checkBox, R.drawable.ic_checkbox_disable);
            }
        } else { // 同意/拒绝模式
            holder.setGone(R.id.checkBox, true);
            // A pending record shows the agree/refuse buttons, and any other status swaps them for
            // a text label.
            if (item.getBeStatus() == 1) {
                holder.setGone(R.id.agree_or_refuse_group, false);
                holder.setGone(R.id.status_tv, true);
            } else {
                holder.setGone(R.id.agree_or_refuse_group, true);
                holder.setGone(R.id.status_tv, false);
                // Status 4 shows the agreed text in the primary color, and every other non-pending
                // status reads as refused in grey.
                if (item.getBeStatus() == 4) {
                    holder.setText(R.id.status_tv, getContext().getString(R.string.group_apply_agreed));
                    holder.setTextColorRes(R.id.status_tv, R.color.colorPrimary);
                } else {
                    holder.setText(R.id.status_tv, getContext().getString(R.string.group_apply_refused));
                    holder.setTextColorRes(R.id.status_tv, R.color.color_999999);
                }
            }
        }

        // The postscript row disappears when the applicant left no message.
        holder.setGone(R.id.postscript_tv, TextUtils.isEmpty(item.getBeDesc()));
        holder.setGone(R.id.group_name_tv, hideGroupName);

        // 群名称
        String groupText = getContext().getString(R.string.group_apply_group_name_template,
                item.getGroupName());
        TextView groupTextView = holder.findView(R.id.group_name_tv);
        // highlightText returns null for an empty text or group name, so an empty string is shown
        // in that case.
        SpannableStringBuilder groupSpan = highlightText(groupText, item.getGroupName());
        groupTextView.setText(groupSpan == null ? "" : groupSpan);

        // 申请文案
        TextView applyTextView = holder.findView(R.id.apply_tv);
        String applyText = getContext().getString(R.string.group_apply_title_template,
                item.getBeInviteNickname(), item.getUserNickName());
        holder.setText(R.id.postscript_tv,
                getContext().getString(R.string.postscript_content_template, item.getBeDesc()));

        // The first clickable span starts at offset 0 with the inviter's name length, so the
        // template must put the inviter's nickname first.
        applyTextView.setText(buildApplyText(item, applyText,
                item.getBeInviteNickname(), item.getUserNickName()));
        // The clickable spans only receive taps once LinkMovementMethod is set.
        applyTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // 加载头像
        ImageView avatarView = holder.findView(R.id.avatar);
        // Clearing the bitmap first keeps a recycled row from showing the previous record's avatar
        // while the new one loads.
        avatarView.setImageBitmap(null);
        ImageLoader.getInstance()
                .load(item.getBeUserAvatarFileName())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .into(avatarView);

        //显示角色名称
        if (roleConfigs != null && roleConfigs.size() > 0) {
            // The first config whose role id equals the record's role id decides the role names.
            // When showRoleName is true, its names are copied into the record, and otherwise both
            // names are cleared. With no match, the record keeps the role names it already had.
            for (int i = 0; i < roleConfigs.size(); i++) {
                if (roleConfigs.get(i).getRoleId().intValue() == item.getRoleId()) {
                    if (roleConfigs.get(i).getShowRoleName() != null && roleConfigs.get(i).getShowRoleName()) {
                        item.setRoleName(roleConfigs.get(i).getRoleName());
                        item.setRoleNameEn(roleConfigs.get(i).getEnName());
                        break;
                    } else {
                        item.setRoleName("");
                        item.setRoleNameEn("");
                        break;
                    }
                }
            }
        }

        String roleName = "";
        // Modes 1 and 2 use roleName. Mode 0 uses roleName when the device language is "zh" and
        // roleNameEn otherwise, and any other mode uses roleNameEn. For example, mode 0 on a
        // French-language device shows roleNameEn.
        if (roleNameMode ==1 || roleNameMode==2) {
            roleName = item.getRoleName();
        } else if (roleNameMode==0) {
            if("zh".equals(Locale.getDefault().getLanguage())){
                roleName = item.getRoleName();
            }else{
                roleName = item.getRoleNameEn();
            }
        } else {
            roleName = item.getRoleNameEn();
        }

        // An empty or null name hides the label with setVisible(false), which leaves the view
        // invisible but still taking its space.
        if (!TextUtils.isEmpty(roleName)) {
            holder.setVisible(R.id.tv_role_name,true);
            holder.setText(R.id.tv_role_name,roleName);
        }else{
            holder.setVisible(R.id.tv_role_name,false);
        }
    }

    /**
     * 构建申请文案的SpannableStringBuilder
     */
    public final SpannableStringBuilder buildApplyText(GroupApplyListApi.Result.RecordsBean item, String applyText, String inviteName, String confirmName) {
        // Adds two clickable spans: the inviter's from offset 0 to the inviter's name length, and
        // the other user's at the first place confirmName occurs. For example, in "Ann invited
        // Bo", "Ann" covers 0 to 3 and "Bo" is found at 12, covering 12 to 14.
        SpannableStringBuilder builder = new SpannableStringBuilder(applyText);
        builder.setSpan(new ColorClickableSpan(getContext(), R.color.color_333333) {
            @Override
            public void onClick(@NonNull View view) {
                //跳转联系人详情
                Intent it = IntentFactory.create("com.dornetra.imsdk.contact.activity.ContactDetailActivity");
                // Tapping the inviter opens the contact detail screen for beInviteUserId.
                it.putExtra("userId", item.getBeInviteUserId());
                GroupApplyAdapter.this.getContext().startActivity(it);
            }
        }, 0, inviteName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        int indexOf = applyText.indexOf(confirmName);
        builder.setSpan(new ColorClickableSpan(getContext(), R.color.colorPrimary) {
            @Override
            public void onClick(@NonNull View view) {
                //跳转联系人详情
                Intent it = IntentFactory.create("com.dornetra.imsdk.contact.activity.ContactDetailActivity");
                // The second name opens detail for userUid and is drawn in the primary color
                // instead of the darker color used for the first.
                it.putExtra("userId", item.getUserUid());
                GroupApplyAdapter.this.getContext().startActivity(it);
            }
        }, indexOf, indexOf + confirmName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 高亮文字中的关键字
     */
    public final SpannableStringBuilder highlightText(String text, String keyword) {
        // Either string being empty gives null rather than a builder, so callers must handle null.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Only the first occurrence of the keyword is colored.
        int indexOf = text.indexOf(keyword);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                R.color.colorPrimary)), indexOf, indexOf + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    // 获取选中项
    public List<GroupApplyListApi.Result.RecordsBean> getSelectedItems() {
        // Values come out in ascending position order, because SparseArray keeps its keys sorted.
        List<GroupApplyListApi.Result.RecordsBean> list = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            list.add(selectedItems.valueAt(i));
        }
        return list;
    }

    // 全选状态监听
    public interface OnCheckAllListener {
        void onCheckAllChanged(boolean isChecked);
    }

    // 设置全选监听
    public void setCheckAllListener(OnCheckAllListener listener) {
        this.checkAllListener = listener;
    }
}
