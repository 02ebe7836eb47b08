/*
 * Binds a SecondNode into a picker row and passes taps to a single Listener. The adapter sends
 * nodes of view type 1 here and inflates item_create_group_peason for them. convert sets the
 * checkbox image from the enabled and selected state. When the personal fields are empty it falls
 * back to the group name and avatar. It also hides the role label when the chosen language has
 * none.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.imsdk.contact.bean.SecondNode;

import java.util.Locale;

import fast.im.app.R;

/**
 * A target row of the picker (view type 1): its box, avatar, name (a group's name when it has no
 * nickname) and role label, in the language roleNameMode picks (AppSettings' role name mode).
 */
public class ChildNodeProvider extends BaseNodeProvider {
    private final int roleNameMode;
    private Listener listener;

    public ChildNodeProvider(int roleNameMode) {
        this.roleNameMode = roleNameMode;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        // Must equal the item type the node list gives SecondNode entries; otherwise the adapter
        // will not route them to this provider.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_create_group_peason;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
        SecondNode node = (SecondNode) item;
        // Disabled is tested first, so a node that is both disabled and selected still shows the
        // disabled box.
        helper.setImageResource(R.id.checkBox, !node.isEnabled() ? R.drawable.ic_checkbox_disable
                : node.isSelected() ? R.drawable.icon_selected : R.drawable.icon_unselected);
        String name = node.getNickNameOrRemark();
        // An empty nickname or remark falls back to the group name.
        helper.setText(R.id.tv_contact_item_name, TextUtils.isEmpty(name) ? node.getGroupName() : name);
        String avatar = node.getAvatar();
        // The picture uses the same fallback. Either way it is cropped to a circle, with the
        // default avatar shown while loading and on error.
        ImageLoader.getInstance().load(TextUtils.isEmpty(avatar) ? node.getGroupAvatar() : avatar)
                .placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).circleCrop(true)
                .into((ImageView) helper.getView(R.id.contact_item_avatar));
        // Modes 1 and 2 force the Chinese label, mode 0 follows the device language, and any other
        // value gives English; for example, mode 0 on an English device reads getRoleNameEn.
        boolean chinese = roleNameMode == 1 || roleNameMode == 2
                || roleNameMode == 0 && "zh".equals(Locale.getDefault().getLanguage());
        String roleName = chinese ? node.getRoleName() : node.getRoleNameEn();
        // The label is hidden rather than left blank when it is empty; its text is still set, to
        // that empty value.
        helper.setGone(R.id.tv_role_name, TextUtils.isEmpty(roleName));
        helper.setText(R.id.tv_role_name, roleName);
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        // With no listener set, taps are ignored; the listener gets the node itself, not its
        // position.
        if (listener != null) {
            listener.onChildNodeClick(data);
        }
    }

    public interface Listener {
        void onChildNodeClick(BaseNode childNode);
    }
}
