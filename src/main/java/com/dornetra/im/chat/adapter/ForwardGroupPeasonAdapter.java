/*
 * Renders selectable contact or group rows for choosing forward targets. The checkbox icon follows
 * the enabled and selected flags, and the name and avatar fall back to the group name and group
 * avatar when the personal values are empty. A role label chosen by the app's role-name mode is
 * shown, or hidden when empty. If constructed with a nodeType other than -1, binding also writes
 * that type onto each item.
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

public class ForwardGroupPeasonAdapter extends BaseQuickAdapter<SecondNode, BaseViewHolder> {
    /**
     * Role-name mode read once at construction, so later setting changes are not seen by this
     * adapter.
     */
    public int roleType;
    /**
     * -1 means binding leaves item types untouched.
     */
    public int nodeType=-1;
    public ForwardGroupPeasonAdapter(List<SecondNode> data,int nodeType) {
        super(R.layout.item_create_group_peason, data);
        roleType = AppSettings.getInstance().getRoleNameMode();
        this.nodeType=nodeType;
    }

    @Override
    public void convert( @NonNull BaseViewHolder helper, SecondNode item) {
        // Disabled items show the disabled icon whatever their selection flag.
        if(!item.isEnabled()){
            helper.setImageResource(R.id.checkBox, R.drawable.ic_checkbox_disable);
        }else {
            int res=item.isSelected()?R.drawable.icon_selected:R.drawable.icon_unselected;
            helper.setImageResource(R.id.checkBox, res);
        }
        // Binding mutates the model, so only items that have been bound at least once carry this
        // type.
        if(nodeType != -1){
            item.setType(nodeType);
        }

        CircleImageView civAvatar = helper.findView(R.id.contact_item_avatar);
        String nickName = item.getNickNameOrRemark();
        String url = item.getAvatar();
        if (TextUtils.isEmpty(nickName)) {
            //显示群名称
            nickName = item.getGroupName();
        }
        if (TextUtils.isEmpty(url)) {
            //显示群头像
            url = item.getGroupAvatar();
        }
        // Appending an empty string turns a null name into the text "null".
        helper.setText(R.id.tv_contact_item_name, nickName + "");
        ImageLoader.getInstance().load(url)
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .circleCrop(true)
                .into(civAvatar);

        String roleName = "";
        // Modes 1 and 2 use the local role name. Mode 0 follows the device language, so "zh" gives
        // the local name and any other language the English one. Any other mode uses English; for
        // example, mode 0 on an English device shows getRoleNameEn().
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

        // A null or empty role hides the label rather than leaving stale text.
        if (!TextUtils.isEmpty(roleName)) {
            helper.setVisible(R.id.tv_role_name, true);
            helper.setText(R.id.tv_role_name, roleName);
        } else {
            helper.setVisible(R.id.tv_role_name, false);
        }
    }
}
