/*
 * Fills the rows of the @-mention picker with an avatar, a display name and an optional role
 * label. The name is the current user's friend remark from ContactDaoManager if it has one, then
 * the group nickname, then the plain nickname. A remark that is found is also written back onto
 * the item. The role label shows only when the role name is not empty, the UserManager
 * showRoleName setting is the string "true", and the constructor flag allows it.
 */
package com.dornetra.im.chat.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.pop.MessageAtPickerPopup;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.model.ContactEntity;

import java.util.Locale;

import unnamed.AppSettings;
import unnamed.ImageLoader;
import unnamed.UserManager;

public class MessageAtPickerPopupAdapter extends BaseQuickAdapter<MessageAtPickerPopup.AtMember, BaseViewHolder> {

    /**
     * Even when a role name exists and the global setting is on, a false value here keeps the
     * label hidden.
     */
    public boolean showRoleName;
    public int roleNameMode;

    public MessageAtPickerPopupAdapter(boolean showRoleName) {
        super(R.layout.item_pop_message_at_picker_rv);
        this.showRoleName = showRoleName;
        this.roleNameMode = AppSettings.getInstance().getRoleNameMode();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MessageAtPickerPopup.AtMember item) {
        ((ImageView) helper.getView(R.id.iv_avatar)).setImageBitmap(null);
        // "-1" stands for the "@all" entry
        if (item.getUserId().equals("-1")) {
            // The fixed drawable loads without a placeholder or error image.
            ImageLoader.getInstance().load(R.drawable.ic_chat_group_at_all)
                    .into(helper.getView(R.id.iv_avatar));
        } else {
            ImageLoader.getInstance().load(item.getAvatar())
                    .placeholder(R.mipmap.default_avatar)
                    .error(R.mipmap.default_avatar)
                    .into(helper.getView(R.id.iv_avatar));
        }
        ContactDaoManager contactManager = ContactDaoManager.getInstance();
        // Looks up the friend record by the logged-in user's id and the row's user id; this
        // happens on every bind.
        ContactEntity contactEntity = contactManager.getFriend(UserManager.getInstance().getUserInfo().getUserUid(), item.getUserId());
        String remarks = "";
        if (contactEntity != null) {
            remarks = contactEntity.getRemarks();
        }
        if (!TextUtils.isEmpty(remarks)) {
            helper.setText(R.id.tv_name, remarks);
            // Saves the remark on the item so code that reads this AtMember later gets the same
            // name that was shown.
            item.setRemarks(remarks);
        } else if (!TextUtils.isEmpty(item.getGroupNickname())) {
            helper.setText(R.id.tv_name, item.getGroupNickname());
        } else {
            helper.setText(R.id.tv_name, item.getNickname());
        }
        String roleName;
        // Modes 1 and 2 use getRoleName. Mode 0 uses getRoleName for language "zh" and
        // getRoleNameEn otherwise. Any other mode uses getRoleNameEn.
        switch (roleNameMode) {
            case 1:
            case 2:
                roleName = item.getRoleName();
                break;
            case 0:
                if ("zh".equals(Locale.getDefault().getLanguage())) {
                    roleName = item.getRoleName();
                } else {
                    roleName = item.getRoleNameEn();
                }
                break;
            default:
                roleName = item.getRoleNameEn();
                break;
        }
        if (!TextUtils.isEmpty(roleName) && "true".equals(UserManager.getInstance().getShowRoleName())) {
            // The text is set either way, but whether it shows depends on the constructor flag.
            helper.setVisible(R.id.tv_role_name, showRoleName);
            helper.setText(R.id.tv_role_name, roleName);
        } else {
            helper.setVisible(R.id.tv_role_name, false);
        }
    }
}
