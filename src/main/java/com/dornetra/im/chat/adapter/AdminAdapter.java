/*
 * Shows group members in a list, each with an avatar, a display name and a cancel button. Tapping
 * cancel opens a confirmation popup. On confirm the member is removed from the adapter's data with
 * an item-removed animation, and the member's user uid is passed to RemoveListener so the caller
 * can act on it.
 */
package com.dornetra.im.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.base.view.custom.CustomPopup;
import com.dornetra.im.chat.R;
import com.dornetra.imsdk.netty.model.GroupMember;

import unnamed.ImageLoader;
import unnamed.Popups;

public class AdminAdapter extends BaseQuickAdapter<GroupMember, BaseViewHolder> {
    public Context context;

    public RemoveListener removeListener;

    /**
     * 移除监听
     */
    public interface RemoveListener {
        void onRemove(String userId);
    }

    public AdminAdapter(Context context, int layoutId, RemoveListener removeListener) {
        super(layoutId);
        this.removeListener = removeListener;
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GroupMember item) {
        ImageView imgAvatar = helper.getView(R.id.item_contact_avatar);
        // Cleared first so a recycled row does not keep the previous member's picture while the
        // new avatar loads.
        imgAvatar.setImageBitmap(null);
        ImageLoader.getInstance().load(item.getUserAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .into(helper.getView(R.id.item_contact_avatar));
        helper.setText(R.id.item_contact_name, item.getRealShowName());
        TextView btnCancel = helper.getView(R.id.item_contact_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomPopup popup = new CustomPopup(
                    context,
                    context.getString(R.string.remove_manager_title),
                        context.getString(R.string.remove_manager_message, item.getRealShowName())
                );
                new Popups.Builder(context).dismissOnTouchOutside(false).asCustom(popup).show();
                // Removal runs only from this confirm callback, not when the popup opens.
                popup.setOnConfirmClickListener(() -> removeMember(item));
            }

            private void removeMember(GroupMember m) {
                String removeID = m.getUserUid();
                // The position is looked up while the member is still in getData(); after the
                // remove it could no longer be found.
                notifyItemRemoved(getItemPosition(m));
                getData().remove(m);
                // The listener is optional; the local list is updated either way.
                if (removeListener != null) {
                    removeListener.onRemove(removeID);
                }
            }
        });
    }
}
