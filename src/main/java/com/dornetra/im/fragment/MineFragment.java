/*
 * Fills the me tab with the current user's name and avatar whenever it is created or shown again,
 * and opens the mass-send list from its entry.
 */
package com.dornetra.im.fragment;

import cn.dornetra.im.databinding.FragmentMineBinding;
import com.dornetra.base.fragment.BaseFragment;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.im.chat.activity.GroupSendListActivity;

import fast.im.app.R;
import unnamed.ImageLoader;
import unnamed.UserManager;

/** The "me" tab: the user's name and avatar, and the entries of the screens nothing else starts (mass send). */
public class MineFragment extends BaseFragment<FragmentMineBinding> {

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        show();
    }

    @Override
    public void initListener() {
        binding.tvMassSend.setOnClickListener(v -> GroupSendListActivity.start(requireContext()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs again after being hidden, so changes to the user appear on return.
        if (!hidden) {
            show();
        }
    }

    private void show() {
        UserInfoApi.UserInfo me = UserManager.getInstance().getCurrentUser();
        // With no user loaded, the previous name and avatar stay as they are.
        if (me == null) {
            return;
        }
        binding.tvName.setText(me.getNickName());
        // The default avatar shows while loading and if the load fails.
        ImageLoader.getInstance().load(me.getAvatar()).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(binding.ivAvatar);
    }
}
