/*
 * Renders the chosen contacts as a row of avatar chips. Each chip has a shortened name, an
 * optional role label and a delete button whose clicks go to the adapter's child-click handling.
 * Which role field is shown follows the identity type read when the adapter is built.
 */
package com.dornetra.im.chat.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.imsdk.contact.R;
import com.dornetra.imsdk.contact.model.ContactEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

import unnamed.AppSettings;
import unnamed.ImageLoader;

public class ChatHisSelectUserHeadAdapter extends BaseQuickAdapter<ContactEntity, BaseViewHolder> {
    public int identityType;

    public ChatHisSelectUserHeadAdapter(List<ContactEntity> data) {
        super(R.layout.item_create_group_seleted_rv, data);
        // Read once here, so a later change of identity type only shows in a new adapter.
        identityType = AppSettings.getInstance().getIdentityType();
        addChildClickViewIds(R.id.bt_delete);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ContactEntity item) {
        CircleImageView iv = helper.findView(R.id.iv_avatar);
        String dspName = item.getNickNameOrRemark();
        String headUrl = item.getAvatar();
        if (TextUtils.isEmpty(dspName)) {
            dspName = item.getNickNameOrRemark();
        }
        //超过5个字符时只保留前4个
        if (!TextUtils.isEmpty(dspName) && dspName.length() > 5) {
            // Example: "Alexandra" (9 chars) shows as "Alex..."; a five-character name is kept
            // whole.
            dspName = dspName.substring(0, 4) + "...";
        }
        // With no avatar URL, the head-wear URL is loaded instead.
        if (TextUtils.isEmpty(headUrl)) {
            headUrl = item.getHeadWearUrl();
        }
        helper.setText(R.id.tv_name, dspName + "");
        ImageLoader.getInstance().load(headUrl)
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .dontAnimate(true)
                .into(iv);
        String roleName = "";
        // Types 1 and 2 use getRoleName, 0 picks getRoleName only for a "zh" device language, and
        // any other value uses getRoleNameEn. Placing default before case 0 does not change which
        // case matches.
        switch (identityType) {
            case 1:
            case 2:
                roleName = item.getRoleName();
                break;
            default:
                roleName = item.getRoleNameEn();
                break;
            case 0:
                if ("zh".equals(Locale.getDefault().getLanguage())) {
                    roleName = item.getRoleName();
                } else {
                    roleName = item.getRoleNameEn();
                }
                break;
        }
        // An empty role hides the label rather than leaving a blank gap.
        if (!TextUtils.isEmpty(roleName)) {
            helper.setVisible(R.id.tv_role_name, true);
            helper.setText(R.id.tv_role_name, roleName);
        } else {
            helper.setVisible(R.id.tv_role_name, false);
        }

    }
}
