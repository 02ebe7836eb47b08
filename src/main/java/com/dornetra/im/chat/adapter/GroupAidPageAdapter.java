/*
 * Supplies ViewPager2 pages of group application lists, one per title. Fragments are created
 * lazily and cached in an array. Page 0 uses list type 1 and every other page type 2, all for the
 * same group id.
 */
package com.dornetra.im.chat.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dornetra.im.chat.fragment.GroupApplyListFragment;

public class GroupAidPageAdapter extends FragmentStateAdapter {
    public Fragment[] fragments;
    public String groupId;
    public GroupAidPageAdapter(@NonNull FragmentActivity fragmentActivity, String[] titles, String groupJid) {
        super(fragmentActivity);
        // Only the titles' count is used, and the array size fixes the page count.
        fragments = new Fragment[titles.length];
        this.groupId = groupJid;
    }

    @Override
    public int getItemCount() {
        return fragments==null?0:fragments.length;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Reuses the cached fragment when ViewPager2 asks for a position again.
        if (fragments[position] == null) {
            if (position == 0){
                fragments[position] = GroupApplyListFragment.newInstance(groupId, 1);
            }else {
                fragments[position] = GroupApplyListFragment.newInstance(groupId, 2);
            }
        }

        return fragments[position];

    }
}
