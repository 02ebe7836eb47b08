/*
 * Builds the contacts tab's rows from the local contact store each time load() runs. The rows are
 * a fixed new-friends row carrying the unread count, an optional file helper row, one row per
 * friend with an online or friends subtitle, then one row per group. The whole list is rebuilt and
 * handed to the adapter each time. load() runs when the view is made, when the fragment is shown
 * again, when the unread count changes, and on the "showFileHelper" and "contactsChanged" bus
 * events.
 */
package com.dornetra.imsdk.contact.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dornetra.im.databinding.FragmentHomeListBinding;
import com.dornetra.base.fragment.BaseFragment;
import com.dornetra.im.chat.activity.FileHelperChatActivity;
import com.dornetra.im.chat.activity.GroupChatActivity;
import com.dornetra.im.chat.activity.SingleChatActivity;
import com.dornetra.im.fragment.HomeRowAdapter;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.model.ContactEntity;
import com.dornetra.imsdk.contact.model.GroupEntity;

import java.util.ArrayList;
import java.util.List;

import fast.im.app.R;
import unnamed.AppConfig;
import unnamed.EventBus;
import unnamed.UserManager;

/** Stand-in for the contact module's friend list (not part of this code): The contacts tab: the unread friend requests, then the user's friends (those online marked) and groups from the local store; a tap opens the chat. */
public class FriendFragment extends BaseFragment<FragmentHomeListBinding> {
    private final HomeRowAdapter adapter = new HomeRowAdapter();
    /**
     * Kept across reloads, so every rebuild shows the last count that was set.
     */
    private int unreadApplyCount;

    public static FriendFragment newInstance() {
        return new FriendFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_list;
    }

    @Override
    public void initView() {
        binding.tvTitle.setText(R.string.home_tab_contacts);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(adapter);
        // Both observers are tied to the view's lifecycle, so they stop firing once the view is
        // destroyed.
        EventBus.getInstance().with("showFileHelper").observe(getViewLifecycleOwner(), v -> load());
        load();
        EventBus.getInstance().with("contactsChanged").observe(getViewLifecycleOwner(), owner -> load());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Going from hidden to shown reloads, since the store may have changed while the fragment
        // was hidden.
        if (!hidden) {
            load();
        }
    }

    /**
     * May be called before the view exists or after it is gone. load() then returns early, but the
     * count is kept for the next load.
     */
    public void setUnreadApplyCount(int count) {
        unreadApplyCount = count;
        load();
    }

    private void load() {
        // binding is null outside the view's lifetime, when there is nothing to fill.
        if (binding == null) {
            return;
        }
        String owner = UserManager.getInstance().getCurrentUser().getUserUid();
        List<HomeRowAdapter.Row> rows = new ArrayList<>();
        // Always the first row. It is given no subtitle and no click action here.
        rows.add(new HomeRowAdapter.Row(getString(R.string.home_new_friends), null, unreadApplyCount, null));
        if (AppConfig.fileHelperEnabled) { // the file helper, while the server offers it
            rows.add(new HomeRowAdapter.Row(getString(R.string.home_file_helper), null, 0, () -> FileHelperChatActivity.startFileHelper(requireContext(),
                    owner, getString(R.string.home_file_helper), UserManager.getInstance().getCurrentUser().getAvatar())));
        }
        for (ContactEntity f : ContactDaoManager.getInstance().getFriends(owner)) {
            // One database query per friend for its presence row. A missing row counts as offline.
            boolean online = ContactDaoManager.getInstance().getOnlineStatus(owner, f.getFriendUserUID()) == 1;
            // The lambda captures f, so each row opens its own friend's chat with the name and
            // avatar read when the row was built.
            rows.add(new HomeRowAdapter.Row(f.getNickNameOrRemark(), getString(online ? R.string.home_online : R.string.home_friends), 0,
                    () -> SingleChatActivity.start(requireContext(), f.getFriendUserUID(), f.getNickNameOrRemark(), f.getAvatar())));
        }
        for (GroupEntity g : ContactDaoManager.getInstance().getGroupPages(owner)) {
            rows.add(new HomeRowAdapter.Row(g.getGroupName(), getString(R.string.home_groups), 0,
                    () -> GroupChatActivity.start(requireContext(), g.getGroupId(), g.getGroupName(), g.getGroupAvatar())));
        }
        adapter.setList(rows);
    }
}
