/*
 * Adapter for picking group members, driven by two uid sets. fixed is given once at construction,
 * and selected changes only through toggle. convert draws each row's check box from both, and
 * getSelected and getChecked read them back for the caller.
 */
package com.dornetra.imsdk.contact.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.imsdk.contact.R;
import com.dornetra.imsdk.netty.model.GroupMember;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.ImageLoader;

/**
 * Group members, each with a check box when checkable. The fixed uids are checked and stay so;
 * single keeps at most one member checked. The owner and admins are labelled.
 */
public class GroupMemberPickAdapter extends BaseQuickAdapter<GroupMember, BaseViewHolder> {
    private final boolean checkable;
    private final boolean single;
    private final Set<String> fixed = new LinkedHashSet<>();
    /**
     * Linked sets keep insertion order and drop duplicate uids, so getSelected returns uids in the
     * order they were picked.
     */
    private final Set<String> selected = new LinkedHashSet<>();

    public GroupMemberPickAdapter(boolean checkable, boolean single, Collection<String> fixed) {
        super(R.layout.item_contact_pick);
        this.checkable = checkable;
        this.single = single;
        this.fixed.addAll(fixed);
    }

    /** The uids checked, the fixed ones not among them. */
    public ArrayList<String> getSelected() {
        // Returns a copy, so the caller can keep it while the selection changes.
        return new ArrayList<>(selected);
    }

    /** The members checked, the fixed ones among them. */
    public List<GroupMember> getChecked() {
        List<GroupMember> checked = new ArrayList<>();
        // Walks the shown list, so the result follows list order and skips uids not in the current
        // list.
        for (GroupMember member : getData()) {
            if (selected.contains(member.getUserUid()) || fixed.contains(member.getUserUid())) {
                checked.add(member);
            }
        }
        return checked;
    }

    public void toggle(int position) {
        String uid = getItem(position).getUserUid();
        if (fixed.contains(uid)) {
            return;
        }
        // remove returns false when the uid was not selected, which means add. Single mode clears
        // first, so picking B replaces A.
        if (!selected.remove(uid)) {
            if (single) {
                selected.clear();
            }
            selected.add(uid);
        }
        // Redraws every row, because single mode may have unticked another one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GroupMember item) {
        ImageLoader.getInstance().load(item.getUserAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getRealShowName());
        // Role-0 rows hide the label; role 2 reads owner, and any other role reads admin.
        helper.setGone(R.id.tv_role, item.getRole() == 0);
        helper.setText(R.id.tv_role, item.getRole() == 2 ? R.string.contact_group_owner : R.string.contact_group_admin);
        CheckBox box = helper.getView(R.id.cb_select);
        box.setVisibility(checkable ? CheckBox.VISIBLE : CheckBox.GONE);
        box.setChecked(selected.contains(item.getUserUid()) || fixed.contains(item.getUserUid()));
        // Fixed rows stay checked and disabled.
        box.setEnabled(!fixed.contains(item.getUserUid()));
    }
}
