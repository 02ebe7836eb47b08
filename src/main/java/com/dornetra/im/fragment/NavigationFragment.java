/*
 * Keeps the tab bar's badges and discovery tab in step with stored values and reports both new
 * selections and taps on the tab already chosen. Setters store their value and call show, which
 * waits for the view and is called again from initView.
 */
package com.dornetra.im.fragment;

import android.view.View;
import android.widget.RadioGroup;

import cn.dornetra.im.databinding.FragmentNavigationBinding;
import com.dornetra.base.fragment.BaseFragment;

import fast.im.app.R;

/**
 * The home screen's tab bar: messages (with the unread message count), contacts (with the unread
 * friend-request count), discovery (shown only when there are entries) and me. A tap on the tab
 * already selected is told as a reselection.
 */
public class NavigationFragment extends BaseFragment<FragmentNavigationBinding> {
    /**
     * Index order is the one checkTab uses.
     */
    private static final int[] TABS = {R.id.rb_msg, R.id.rb_contact, R.id.rb_discovery, R.id.rb_mine};
    private OnTabChangeListener listener;
    private int unreadMsgCount;
    private int unreadApplyCount;
    private boolean discoveryVisible;
    private boolean changedByTap;

    public interface OnTabChangeListener {
        void onCheckedChanged(RadioGroup group, int id);

        void onTabReselected(RadioGroup group, int id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_navigation;
    }

    @Override
    public void initView() {
        show();
    }

    @Override
    public void initListener() {
        binding.rgTab.setOnCheckedChangeListener((group, id) -> {
            // A tap on a new tab fires this before the button's click listener, which then sees
            // the flag and does not report a reselection.
            changedByTap = true;
            if (listener != null) {
                listener.onCheckedChanged(group, id);
            }
        });
        for (int id : TABS) {
            binding.getRoot().findViewById(id).setOnClickListener(v -> {
                // A tap on the tab already checked changes nothing, so the flag is still false
                // here and the tap counts as a reselection; the flag is cleared either way.
                if (!changedByTap && listener != null) {
                    listener.onTabReselected(binding.rgTab, v.getId());
                }
                changedByTap = false;
            });
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public void setUnreadMsgCount(int count) {
        unreadMsgCount = count;
        show();
    }

    public void setUnreadApplyCount(int count) {
        unreadApplyCount = count;
        show();
    }

    public void setDiscoveryVisible(boolean visible) {
        discoveryVisible = visible;
        show();
    }

    /** Selects the tab (0 messages, 1 contacts, 2 discovery, 3 me) as a tap would. */
    public void checkTab(int tab) {
        if (binding != null) {
            binding.rgTab.check(TABS[tab]);
            // check fires the change listener, which sets the flag with no click to clear it, so
            // it is cleared here; otherwise the next tap on this tab would not count as a
            // reselection. A tab outside 0 to 3 throws.
            changedByTap = false;
        }
    }

    private void show() {
        if (binding == null) {
            return;
        }
        HomeRowAdapter.showBadge(binding.tvMsgBadge, unreadMsgCount);
        HomeRowAdapter.showBadge(binding.tvApplyBadge, unreadApplyCount);
        binding.rbDiscovery.setVisibility(discoveryVisible ? View.VISIBLE : View.GONE);
    }
}
