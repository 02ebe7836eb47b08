/*
 * Shows a group the user has not joined, from a QrCodeResolverApi.GroupData passed in the
 * "groupInfo" extra, by reusing the group chat settings layout with nearly every settings section
 * hidden and a join button shown. initView copies the name, avatar, member count and member list
 * into the views, turning each member bean into a GroupMember for the adapter. Tapping join either
 * asks for a reason when the group needs verification or joins at once. On success the screen
 * closes and either a waiting tip is shown or the group chat opens.
 */
package com.dornetra.im.chat.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.HttpExceptionHandler;
import com.dornetra.base.http.api.JoinGroupApi;
import com.dornetra.base.http.api.QrCodeResolverApi;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.base.view.custom.CustomInputPopup;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.GroupSettingMemberAdapter;
import com.dornetra.im.chat.databinding.ActivityGroupChatSettingBinding;
import com.dornetra.imsdk.netty.model.GroupMember;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.HttpClient;
import unnamed.CallbackHolder;
import unnamed.UserManager;
import unnamed.Popups;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class GroupProfileActivity extends BaseActivity<ActivityGroupChatSettingBinding> {

    public QrCodeResolverApi.GroupData groupData;
    public GroupSettingMemberAdapter memberAdapter;
    public String groupName, groupAvatar;
    /**
     * Uid of the user who shared the group, sent as the inviter in the join request.
     */
    public String inviteUserUid;

    @Override
    public void initView() {
        setTitle(getString(R.string.group_chat_manage_setting_title));
        // The extra must be present, because the following lines read groupData without a check.
        groupData = (QrCodeResolverApi.GroupData) getIntent().getSerializableExtra("groupInfo");
        groupName = groupData.getGroupInfo().getgName();
        groupAvatar = groupData.getGroupInfo().getAvatar();
        mBinding.groupInfoLayout.groupSettingNameTv.setText(groupName);
        ImageLoader.getInstance().load(groupAvatar)
                .circle(true)
                .placeholder(R.mipmap.default_avatar)
                .into(mBinding.groupInfoLayout.groupSettingAvatar);
        // Horizontal member row with scrolling turned off, so it cannot be swiped sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mBinding.groupInfoLayout.chatGroupInfoRv.setLayoutManager(linearLayoutManager);
        mBinding.chatGroupNoticeLayout.chatGroupNoticeLayout.setVisibility(View.GONE);
        mBinding.qrNoticeLl.setVisibility(View.GONE);
        mBinding.groupChatManagerLayout.setVisibility(View.GONE);
        mBinding.groupSettingSearchHistory.setVisibility(View.GONE);
        mBinding.groupChatManagerNickLayout.setVisibility(View.GONE);
        mBinding.groupDeleteHistoryTv.setVisibility(View.GONE);
        mBinding.groupQuitTv.setVisibility(View.GONE);
        mBinding.noPromtBottomDivider.setVisibility(View.GONE);
        mBinding.searchBottomDivider.setVisibility(View.GONE);
        mBinding.groupChatManagerUpTop.setBackgroundResource(R.drawable.selector_top_round_corner_12_white);
        mBinding.groupChatManagerNoPromtLayout.setBackgroundResource(R.drawable.selector_bottom_round_corner_12_white);
        mBinding.joinGroupTv.setVisibility(View.VISIBLE);
        // The count is shown when the user setting showMemberCount is "true", or otherwise when
        // the group does not have showGroupCountOfAdm set to "1". In the remaining case the count
        // text keeps the layout's default.
        if ("true".equals(UserManager.getInstance().getShowMemberCount())) {
            mBinding.groupInfoLayout.chatGroupCount.setText(getResources().getString(R.string.group_count, groupData.getGroupInfo().getGroupMemberCount() + ""));
        }else{
            if(groupData == null || !"1".equals(groupData.getShowGroupCountOfAdm())){
                mBinding.groupInfoLayout.chatGroupCount.setText(getResources().getString(R.string.group_count, groupData.getGroupInfo().getGroupMemberCount() + ""));
            }
        }
        mBinding.groupInfoLayout.chatManageInfoQrCode.setVisibility(View.GONE);
        mBinding.groupInfoLayout.chatManageRightArrow.setVisibility(View.GONE);
        mBinding.groupInfoLayout.groupNameLayout.setBackgroundResource(R.drawable.shape_top_round_corner_12_white_normal);
        mBinding.groupRobotLayout.setVisibility(View.GONE);
        mBinding.groupChatManagerUpTop.setVisibility(View.GONE);
        mBinding.groupChatManagerNoPromtLayout.setVisibility(View.GONE);
        inviteUserUid = groupData.getShareUserUid();
        List<GroupMember> groupMembers = new ArrayList<>();
        // A missing member list gives an empty member row instead of a crash.
        if (groupData.getGroupMemberList() != null) {
            for (QrCodeResolverApi.GroupData.GroupMemberListBean bean : groupData.getGroupMemberList()) {
                GroupMember groupMember = new GroupMember();
                groupMember.setUserUid(bean.getUserUid());
                groupMember.setUserAvatar(bean.getUserAvatarFileName());
                groupMember.setUserNickname(bean.getNickName());
                groupMembers.add(groupMember);
            }
        }

        memberAdapter = new GroupSettingMemberAdapter(groupMembers, false, false);
        mBinding.groupInfoLayout.chatGroupInfoRv.setAdapter(memberAdapter);
    }

    @Override
    public void onEvent() {
        click(mIvLeftBack, this::onBackClick);
        click(mBinding.joinGroupTv, this::onJoinClick);

    }


    private void onBackClick(View v) {
        finish();
    }

    private void onJoinClick(View v) {
        onJoinRequested();
    }

    public final void onJoinRequested() {
        // isNeedVerify equal to 1 asks for a reason first; any other value joins at once with an
        // empty reason.
        if (groupData.getGroupInfo().getIsNeedVerify() == 1) {
            showJoinReasonPopup();
        } else {
            joinGroup("");
        }
    }

    public final void showJoinReasonPopup() {
        CustomInputPopup joinReasonPop = new CustomInputPopup(
                this,
                getString(R.string.invite_to_group_tip),
                getString(R.string.cancel),
                getString(R.string.send),
                getString(R.string.invite_to_group_reason_tip)
        );
        new Popups.Builder(this).asCustom(joinReasonPop).show();
        joinReasonPop.setOnConfirmClickListener(new CustomInputPopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String reason) {
                joinGroup(reason);
            }
        });
    }

    /**
     * Sends the join request with the current user, the inviter, the reason, and the states of the
     * mute and pin switches as 1 or 0. Failures go to HttpExceptionHandler and leave the screen
     * open.
     */
    public final void joinGroup(String reason) {
        UserInfoApi.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        JoinGroupApi joinGroupAPi = new JoinGroupApi();
        String groupId = groupData.getGroupInfo().getGid();
        joinGroupAPi.setGroupId(groupId);
        // With no stored user info, the uid is sent as an empty string.
        joinGroupAPi.setUserUid(userInfo == null ? "" : userInfo.getUserUid());
        joinGroupAPi.setInviteUserId(inviteUserUid);
        joinGroupAPi.setAdviceStatus(mBinding.groupChatManagerNoPromt.isChecked() ? 1 : 0);
        joinGroupAPi.setTopStatus(mBinding.groupSettingUpSwitch.isChecked() ? 1 : 0);
        joinGroupAPi.setApplyDesc(reason);
        HttpClient.post(this, joinGroupAPi, new HttpCallback<HttpData<String>>(new CallbackHolder<>()) {
            @Override
            public void onFail(Exception e) {
                HttpExceptionHandler.resolveException(e);
            }

            @Override
            public void onSucceed(HttpData<String> result) {
                // This screen is finished first. When verification is needed the user only gets a
                // waiting tip; otherwise the group chat opens with the name and avatar read in
                // initView.
                finish();
                if (groupData.getGroupInfo().getIsNeedVerify() == 1) {
                    ToastUtils.showToast(R.string.group_join_waiting_agree_tip);
                } else {
                    GroupChatActivity.start(GroupProfileActivity.this, groupData.getGroupInfo().getGid(), groupName, groupAvatar);
                }
            }

        });
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
