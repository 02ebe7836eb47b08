/*
 * Renders the chips for contacts or groups that are already chosen, each with a delete button.
 * Names, avatars and role labels use the same fallbacks and role-name mode rule as the picker
 * rows. Long names are shortened to fit the chip.
 */
package com.dornetra.im.chat.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.imsdk.contact.R;
import com.dornetra.imsdk.contact.bean.SecondNode;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

import unnamed.AppSettings;
import unnamed.ImageLoader;

public class ForwardGroupSelectedAdapter extends BaseQuickAdapter<SecondNode, BaseViewHolder> {
    /**
     * Role-name mode read once at construction.
     */
    public int roleType;

    public ForwardGroupSelectedAdapter(List<SecondNode> data) {
        super(R.layout.item_create_group_seleted_rv, data);
        roleType = AppSettings.getInstance().getRoleNameMode();
        // Registering bt_delete routes taps on it to the owner's child-click listener.
        addChildClickViewIds(R.id.bt_delete);
    }

    @Override
    public void convert( @NonNull BaseViewHolder helper, SecondNode item) {
        CircleImageView civAvatar = helper.findView(R.id.iv_avatar);
        String nickName = item.getNickNameOrRemark();
        String url = item.getAvatar();
        if (TextUtils.isEmpty(nickName)) {
            //显示群名称
            nickName = item.getGroupName();
        }
        // Names longer than five characters keep the first four plus "...". For example,
        // "Alexandra" becomes "Alex...", while a five-character name stays whole.
        if (!TextUtils.isEmpty(nickName) && nickName.length() > 5) {
            nickName=nickName.substring(0,4)+"...";
        }
        if (TextUtils.isEmpty(url)) {
            //显示群头像
            url = item.getGroupAvatar();
        }
        // A null name is shown as "null".
        helper.setText(R.id.tv_name, nickName + "");
        ImageLoader.getInstance().load(url)
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .circleCrop(true)
                .into(civAvatar);

        String roleName = "";
        // Modes 1 and 2 use the local role name, mode 0 picks by device language, and any other
        // mode uses English.
        switch (roleType) {
            case 1:
            case 2:
                roleName = item.getRoleName();
                break;
            case 0:
                //看语言环境
                String language = Locale.getDefault().getLanguage();
                if ("zh".equals(language)) {
                    roleName = item.getRoleName();
                } else {
                    roleName = item.getRoleNameEn();
                }
                break;
            default:
                roleName = item.getRoleNameEn();
                break;
        }

        if (!TextUtils.isEmpty(roleName)) {
            helper.setVisible(R.id.tv_role_name, true);
            helper.setText(R.id.tv_role_name, roleName);
        } else {
            helper.setVisible(R.id.tv_role_name, false);
        }
    }
}
