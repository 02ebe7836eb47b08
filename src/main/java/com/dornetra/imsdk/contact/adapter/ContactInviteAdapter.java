/*
 * List adapter for choosing contacts. convert draws the name, avatar and a check box whose state
 * comes from the selection list, toggleSelect changes that list, and getSelectedList hands it to
 * the caller. Matching is by friend uid, not object identity.
 */
package com.dornetra.imsdk.contact.adapter;

import android.app.Activity;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.imsdk.contact.R;
import com.dornetra.imsdk.contact.model.ContactEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ImageLoader;

/**
 * Contacts to pick from, each with a check box. The selection is kept by user id, so a row made
 * again (a search result) shows as checked when that user is picked; single allows one pick only.
 */
public class ContactInviteAdapter extends BaseQuickAdapter<ContactEntity, BaseViewHolder> {
    private final boolean single;
    private final List<ContactEntity> selected = new ArrayList<>();

    public ContactInviteAdapter(int layoutResId, boolean single, Activity activity) {
        super(layoutResId);
        this.single = single;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ContactEntity item) {
        holder.setText(R.id.tv_name, item.getNickNameOrRemark());
        ImageLoader.getInstance().load(item.getAvatar()).placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar).into(holder.getView(R.id.iv_avatar));
        // The checked state is looked up by uid on every bind, so recycled or rebuilt rows show
        // the right state.
        holder.<CheckBox>getView(R.id.cb_select).setChecked(indexOf(item) >= 0);
    }

    /** Picks the contact, or drops it when picked already; refresh redraws the list. */
    public void toggleSelect(ContactEntity item, boolean refresh) {
        int i = indexOf(item);
        if (i >= 0) {
            selected.remove(i);
        } else {
            // In single mode the previous pick is dropped first: with A picked, tapping B leaves
            // only B, and tapping B again leaves none.
            if (single) {
                selected.clear();
            }
            selected.add(item);
        }
        // A caller toggling several contacts can pass false and refresh once at the end.
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    /** The picked contacts in the order picked; the list itself, not a copy. */
    public List<ContactEntity> getSelectedList() {
        return selected;
    }

    private int indexOf(ContactEntity item) {
        for (int i = 0; i < selected.size(); i++) {
            // Objects.equals also matches two contacts whose uids are both null.
            if (Objects.equals(selected.get(i).getFriendUserUID(), item.getFriendUserUID())) {
                return i;
            }
        }
        return -1;
    }
}
