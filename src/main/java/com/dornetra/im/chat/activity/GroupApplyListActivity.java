/*
 * start puts the group id in the intent, and initView reads it back and gives it, with the page
 * titles, to the pager adapter. onEvent makes each tab jump to its page.
 */
package com.dornetra.im.chat.activity;

import android.app.Activity;
import android.content.Intent;

import com.dornetra.base.activity.BaseActivity;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.GroupAidPageAdapter;
import com.dornetra.im.chat.databinding.ActivityGroupApplyListBinding;

/** A group's join requests in two pages: all of them, and the pending ones to handle together. */
public class GroupApplyListActivity extends BaseActivity<ActivityGroupApplyListBinding> {

    public static void start(Activity activity, String groupId) {
        Intent intent = new Intent(activity, GroupApplyListActivity.class);
        intent.putExtra("groupId", groupId);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.group_apply_title));
        // Title order sets page order: index 0 is all requests and 1 is the pending ones, and the
        // tab clicks in onEvent rely on that.
        String[] titles = {getString(R.string.group_apply_all), getString(R.string.group_apply_pending)};
        mBinding.viewPager.setAdapter(new GroupAidPageAdapter(this, titles, getIntent().getStringExtra("groupId")));
    }

    @Override
    public void onEvent() {
        // These positions must match the title order in initView.
        click(mBinding.tabAll, v -> mBinding.viewPager.setCurrentItem(0));
        click(mBinding.tabPending, v -> mBinding.viewPager.setCurrentItem(1));
    }
}
