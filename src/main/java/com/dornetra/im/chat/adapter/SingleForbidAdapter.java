/*
 * Each row binds a member's avatar and nickname. The cancel button does not lift the mute itself;
 * it passes the row's member to the listener the caller supplied, which decides what to do.
 */
package com.dornetra.im.chat.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;
import com.dornetra.imsdk.db.greendao.GroupEntity;

import unnamed.ImageLoader;

/** The muted members of a group, each with a button that asks to lift the mute. */
public class SingleForbidAdapter extends BaseQuickAdapter<GroupEntity.GroupMemberForbidDTO, BaseViewHolder> {
    /**
     * Given once at construction and called on every cancel tap, so it must not be null.
     */
    private final RemoveListener removeListener;

    public interface RemoveListener {
        void onRemove(GroupEntity.GroupMemberForbidDTO dto);
    }

    public SingleForbidAdapter(Context context, int layoutId, RemoveListener removeListener) {
        super(layoutId);
        this.removeListener = removeListener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GroupEntity.GroupMemberForbidDTO item) {
        ImageLoader.getInstance().load(item.getForbidUserAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .into((ImageView) helper.getView(R.id.item_contact_avatar));
        helper.setText(R.id.item_contact_name, item.getForbidUserNickname());
        // Set on every bind because rows are recycled: the new listener replaces the old one, so a
        // tap always reports the member now shown.
        helper.getView(R.id.item_contact_cancel).setOnClickListener(v -> removeListener.onRemove(item));
    }
}
