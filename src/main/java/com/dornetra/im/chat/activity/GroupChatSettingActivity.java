package com.dornetra.im.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.activity.QrCodeActivity;
import com.dornetra.base.activity.complain.ComplainActivity;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.racing.models.BootInfo;
import com.dornetra.base.view.custom.CustomPopup;
import com.dornetra.base.view.custom.CustomRightBluePopup;
import com.dornetra.base.view.custom.button.SwitchButton;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.GroupSettingMemberAdapter;
import com.dornetra.im.chat.api.RobotCountApi;
import com.dornetra.im.chat.databinding.ActivityGroupChatSettingBinding;
import com.dornetra.imsdk.db.greendao.ConversationEntity;
import com.dornetra.imsdk.db.greendao.GroupEntity;

import java.util.ArrayList;

import unnamed.ActivityRouter;
import unnamed.ChatHistoryManager;
import unnamed.ConversationNotifier;
import unnamed.ConversationRepository;
import unnamed.DefaultHttpListener;
import unnamed.ErrorMessageHelper;
import unnamed.EventBus;
import unnamed.GroupChangeListener;
import unnamed.GroupInfoCallback;
import unnamed.GroupNoticeFormatter;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import unnamed.OperationCallback;
import unnamed.PopupDialog;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Settings screen for one group chat. It is opened with createIntent and reports back through
 * finish() whether the history was cleared.
 */
public class GroupChatSettingActivity extends BaseActivity<ActivityGroupChatSettingBinding> {

    public GroupEntity group;
    public GroupSettingMemberAdapter memberAdapter;
    public String chatId;
    public String groupName;
    public String avatar;
    public boolean historyCleared;


    public static Intent createIntent(Context context, String chatId, String name, String avatar) {
        Intent intent = new Intent(context, GroupChatSettingActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("groupName", name);
        intent.putExtra("avatar", avatar);
        return intent;
    }

    public static String getChatId(GroupChatSettingActivity activity) {
        return activity.chatId;
    }

    public static boolean setClearHistory(GroupChatSettingActivity activity, boolean cleared) {
        activity.historyCleared = cleared;
        return cleared;
    }


    @Override
    public void initView() {
        setTitle(getString(R.string.group_chat_manage_setting_title));
        chatId = getIntent().getStringExtra("chatId");
        groupName = getIntent().getStringExtra("groupName");
        avatar = getIntent().getStringExtra("avatar");
        mBinding.groupInfoLayout.groupSettingNameTv.setText(groupName);
        ImageLoader.getInstance().load(avatar).circle(true).placeholder(R.mipmap.default_avatar).into(mBinding.groupInfoLayout.groupSettingAvatar);
        //禁止RecyclerView滑动
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mBinding.groupInfoLayout.chatGroupInfoRv.setLayoutManager(layoutManager);
        //配置为 false 时隐藏删除聊天记录入口
        mBinding.groupDeleteHistoryTv.setVisibility("false".equals(UserManager.getInstance().getChatUpFileEnabled()) ? View.GONE : View.VISIBLE);
        // 监听聊天上传文件配置改变事件
        EventBus.getInstance().with("updateChatUpFile").observe(this, this::refreshDeleteHistoryVisibility);
        // A notice change elsewhere triggers a full reload, because the notice is shown from the
        // group entity.
        EventBus.getInstance().with("updateGroupNotice", Boolean.class).observe(this, (res) -> {
            fetchGroupInfo();
        });
        fetchGroupInfo();
        // This keeps the field in sync with group changes pushed by the manager. It is
        // unregistered in onDestroy.
        ChatHistoryManager.getInstance().setGroupChangeListener(new GroupChangeListener() {
            @Override
            public void onGroupChanged(GroupEntity group) {
                GroupChatSettingActivity.this.group = group;
            }
        });
    }


    private void refreshDeleteHistoryVisibility(Object value) {
        mBinding.groupDeleteHistoryTv.setVisibility("false".equals(UserManager.getInstance().getChatUpFileEnabled()) ? View.GONE : View.VISIBLE);
    }

    /**
     * 查询群信息
     */
    public final void fetchGroupInfo() {
        ChatHistoryManager.getInstance().getGroupInfo(chatId, new GroupInfoCallback() {
            @Override
            public void onGroupLoaded(GroupEntity groupEntity) {
                onGroupResult(groupEntity);
            }

            @Override
            public void onGroupLoaded(GroupEntity groupEntity, int i) {
                onGroupResult(groupEntity);
            }

            @Override
            public void onGroupResult(GroupEntity groupEntity) {
                group = groupEntity;
                renderGroup();
            }


            @Override
            public void onFail(int errCode, String msg) {
                // A failure still renders, so that with group null the management controls are
                // hidden.
                renderGroup();
                ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(errCode, msg));
            }
        });

        //查询群内机器人数量
        HttpCallback<HttpData<String>> httpCallback = new HttpCallback<HttpData<String>>(new DefaultHttpListener<>()) {

            @SuppressLint("StringFormatInvalid")
            @Override
            public void onSucceed(HttpData<String> data) {
                // An empty robot count leaves the previous text unchanged. Request failures are
                // ignored on purpose.
                if (!TextUtils.isEmpty(data.getData())) {
                    //展示群内机器人数量
                    mBinding.robotNumTv.setText(getString(R.string.group_robot_num_template, TextUtils.isEmpty(data.getData()) ? "0" : data.getData()));
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        };

        HttpClient.request(GroupChatSettingActivity.this, new RobotCountApi().setGroupId(chatId), httpCallback);
    }

    public final void renderGroup() {
        // Before the group loads, or after loading fails, the editing and management entries are
        // disabled or hidden.
        if (group == null) {
            mBinding.groupInfoLayout.groupNameLayout.setEnabled(false);
            mBinding.groupChatManagerLayout.setVisibility(View.GONE);
            mBinding.groupInfoLayout.chatManageRightArrow.setVisibility(View.GONE);
            return;
        }
        // This text is overwritten below by the role-dependent groupCount.
        mBinding.groupInfoLayout.chatGroupCount.setText(getResources().getString(R.string.group_count, group.getMemberCount() + ""));
        // The listeners must be detached before setChecked. Otherwise, loading group state would
        // count as a user toggle.
        clearNoPromptListener();
        clearTopSwitchListener();
        mBinding.groupSettingUpSwitch.setChecked(group.getMsgTop());
        mBinding.groupChatManagerNoPromt.setChecked(group.getMsgNoPromt());
        // Listeners are re-attached 500 ms after the switches are set from group state, so
        // setChecked above does not fire updateGroupTop or updateNoPromptSetting and send the
        // current value back to the server. If renderGroup runs again within 500 ms, more than one
        // runnable may fire; each one only replaces the listener.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bindNoPromptSwitch();
                bindTopSwitch();
            }
        },500);


        mBinding.groupInfoLayout.groupSettingNameTv.setText(group.getGroupName());
        mBinding.groupNickName.setText(group.getNicknameInGroup());
        ImageLoader.getInstance().load(group.getGroupAvatar()).circle(true).placeholder(R.mipmap.default_avatar).into(mBinding.groupInfoLayout.groupSettingAvatar);
        if (group.getGroupNotice() == null || TextUtils.isEmpty(group.getGroupNotice().getContent())) {
            mBinding.chatGroupNoticeLayout.groupNotice.setText(getString(R.string.group_notice_null));
        } else {
            mBinding.chatGroupNoticeLayout.groupNotice.setText(GroupNoticeFormatter.format(group.getGroupNotice()));
        }

        // Roles 1 and 2 get the management entry points. The same test is repeated for the name
        // row, the manage layout and managerEnable.
        mBinding.groupInfoLayout.chatManageRightArrow.setVisibility(group.getUserGroupRole() == 1 || group.getUserGroupRole() == 2 ? View.VISIBLE : View.GONE);
        mBinding.groupInfoLayout.groupNameLayout.setEnabled(group.getUserGroupRole() == 1 || group.getUserGroupRole() == 2);
        mBinding.groupChatManagerLayout.setVisibility(group.getUserGroupRole() == 1 || group.getUserGroupRole() == 2 ? View.VISIBLE : View.GONE);

        boolean managerEnable = group.getUserGroupRole() == 1 || group.getUserGroupRole() == 2;


        // A null member list becomes an empty list, so the adapter never receives null.
        if (group.getGroupMemberList() == null) {
            memberAdapter = new GroupSettingMemberAdapter(new ArrayList<>(), managerEnable);
        } else {
            memberAdapter = new GroupSettingMemberAdapter(group.getGroupMemberList(), managerEnable);
        }
        mBinding.groupInfoLayout.chatGroupInfoRv.setAdapter(memberAdapter);
        BootInfo bootInfo = UserManager.getInstance().getBootInfo();
        // When the boot info or its config is missing, this defaults to the restrictive case, so
        // only roles 1 and 2 see the count.
        boolean onlyAllowOwnerViewUserList = bootInfo == null
                || bootInfo.getConfigInfo() == null
                || bootInfo.getConfigInfo().getOnlyAllowAdminViewGroupPersonCount() == 1;

        String groupCount = "";
        // The simple-count mode always shows "(N)", for example "(12)", whatever the role or
        // restriction. Otherwise the formatted count is shown only when it is allowed, and it
        // stays empty when it is not.
        if ("true".equals(UserManager.getInstance().getSimpleMemberCountEnabled())) {
            groupCount = "(" + group.getMemberCount() + ")";
        } else {
            if (!onlyAllowOwnerViewUserList || group.getUserGroupRole() == 2 || group.getUserGroupRole() == 1) {
                groupCount = getResources().getString(R.string.group_count, "" + group.getMemberCount());
            }
        }

        mBinding.groupInfoLayout.chatGroupCount.setText(groupCount);

        memberAdapter.setActionListener(new GroupSettingMemberAdapter.ActionListener() {
            @Override
            public void onDelete() {
                Intent intent = ActivityRouter.buildIntent("com.dornetra.imsdk.contact.activity.ContactRemoveActivity");
                intent.putExtra("mChatId", chatId);
                intent.putExtra("isGroupChat", true);
                // The group can be null if loading failed, so the role falls back to 0.
                intent.putExtra("mGroupRole", group == null ? 0 : group.getUserGroupRole());
                startActivity(intent);
            }

            @Override
            public void onAdd() {
                boolean needVerify = false;
                if (group != null) {
                    // Verification applies only to ordinary members. Roles 1 and 2 add people
                    // directly.
                    needVerify = group.isNeedVerify()
                            && group.getUserGroupRole() != 2 && group.getUserGroupRole() != 1;
                }
                Intent intent = ActivityRouter.buildIntent("com.dornetra.imsdk.contact.activity.ContactInviteNewActivity");
                intent.putExtra("mChatId", chatId);
                intent.putExtra("needVerify", needVerify);
                intent.putExtra("isGroupAdd", true);
                intent.putExtra("isGroupChat", true);
                startActivity(intent);
            }
        });
        //显示二维码
        if (group.isShowQrCode()) {
            visible(mBinding.groupInfoQrCodeLayout);
            visible(mBinding.viewLine);
        } else {
            gone(mBinding.groupInfoQrCodeLayout);
            gone(mBinding.viewLine);
        }
    }

    @Override
    public void onEvent() {
        click(mIvLeftBack, this::onBackClick);
        click(mBinding.chatGroupNoticeLayout.chatGroupNoticeLayout, this::onNoticeLayoutClick);
        click(mBinding.groupInfoLayout.groupNameLayout, this::onGroupInfoClick);
        click(mBinding.groupInfoQrCodeLayout, this::onQrCodeLayoutClick);
        click(mBinding.groupInfoLayout.groupMemberLayout, this::onMemberLayoutClick);
        click(mBinding.groupSettingSearchHistory, this::onSearchHistoryClick);
        click(mBinding.groupChatManagerNickLayout, this::onNickLayoutClick);
        click(mBinding.groupChatManagerLayout, this::onManageClick);
        click(mBinding.groupDeleteHistoryTv, this::onDeleteHistoryClick);
        click(mBinding.groupComplaintTv, this::onComplainClick);
        click(mBinding.groupQuitTv, this::onQuitClick);
        click(mBinding.groupRobotLayout, this::onRobotLayoutClick);
        bindTopSwitch();
        bindNoPromptSwitch();
    }

    private void onQuitClick(View view) {
        // Role 2 cannot simply leave. It is sent to the member screen in operateType 1 instead.
        if (group != null && group.getUserGroupRole() == 2) {
            showMasterQuitDialog();
        } else {
            showQuitDialog();
        }
    }

    private void onComplainClick(View view) {
        ComplainActivity.start(this, chatId, "1");
    }

    private void onDeleteHistoryClick(View view) {
        CustomPopup popup = new CustomPopup(this,
                getResources().getString(R.string.chat_manage_delete_history),
                getResources().getString(R.string.chat_manage_delete_history_message));
        new PopupDialog.Builder(this).setCancelable(false).setContent(popup).show();
        popup.setOnConfirmClickListener(() -> {
            clearHistory();
        });
    }

    public final void showQuitDialog() {
        CustomPopup popup = new CustomPopup(this,
                getResources().getString(R.string.group_manager_quit_chat),
                getResources().getString(R.string.group_setting_quit_pop_message_member));
        new PopupDialog.Builder(this).setCancelable(false).setContent(popup).show();
        popup.setOnConfirmClickListener(() -> {
            quitGroup();
        });
    }


    /**
     * 清除消息记录
     */
    private void clearHistory() {
        ChatHistoryManager.getInstance().clearHistory(chatId, 1, new ClearHistoryCallback(this));
    }

    /**
     * 退群
     */
    private void quitGroup() {
        ChatHistoryManager.getInstance().quitGroup(chatId, new QuitGroupCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from requests 102 and 107 carry group changes that need a reload.
        if (resultCode == Activity.RESULT_OK) {
            //返回了群聊信息才需要刷新数据
            if (requestCode == 102
                    || requestCode == 107) {
                fetchGroupInfo();
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onNickLayoutClick(View view) {
        String nick = group != null ? group.getNicknameInGroup() : "";
        GroupNickActivity.start(this, chatId, nick, false);
    }

    private void onManageClick(View view) {
        boolean msgNoPrompt = group != null ? group.isMsgNoPromt() : false;
        GroupChatManageActivity.launch(
                this,
                chatId,
                group == null ? 0 : group.getUserGroupRole(),
                msgNoPrompt,
                group != null && group.isPrivateChat()
                , group != null && group.isNeedVerify(),
                group != null && group.isNetCall(),
                group != null && group.isMessageInform(),
                group != null && group.getIsShowHistory(),
                group != null && group.isShowQrCode(),
                group != null && group.isActiveEnabled());
    }


    private void onSearchHistoryClick(View view) {
        // With no group loaded, search by user defaults to closed.
        ChatHistoryActivity.startHistory(this, chatId, avatar, true, false, group == null || group.getCloseSearchUser());
    }

    private void onNoticeLayoutClick(View view) {
        GroupNoticeListActivity.start(this, chatId, group == null ? 0 : group.getUserGroupRole());
    }

    private void onGroupInfoClick(View view) {
        String avatar = this.avatar;
        String groupName = this.groupName;
        if (group != null) {
            avatar = group.getGroupAvatar();
            groupName = group.getGroupName();
        }
        GroupInfoActivity.start(this, chatId, groupName, avatar);
    }

    private void onQrCodeLayoutClick(View view) {
        QrCodeActivity.start(this, chatId, groupName, avatar);
    }

    private void onRobotLayoutClick(View view) {
        GroupRobotListActivity.start(this, chatId);
    }

    private void onMemberLayoutClick(View view) {
        if (group == null) {
            return;
        }
        // Ordinary members (role 0) of a private group cannot open the member list unless it is
        // allowed globally.
        if ((!"true".equals(UserManager.getInstance().getAllowViewGroupMember())) && group.isPrivateChat() && group.getUserGroupRole() == 0) {
            return;
        }
        Intent intent = ActivityRouter.buildIntent("com.dornetra.imsdk.contact.activity.GroupContactActivity");
        intent.putExtra("mChatId", chatId);
        intent.putExtra("isHideContactDetail", false);
        intent.putExtra("isOpenActive", group.isActiveEnabled());
        startActivity(intent);
    }


    /**
     * The caller always gets RESULT_OK with isClearHistory, including a back press, so it can
     * refresh its message list.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("isClearHistory", historyCleared);
        setResult(Activity.RESULT_OK, intent);
        super.finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatHistoryManager.getInstance().removeGroupChangeListener();
    }

    /**
     * A loading dialog blocks further taps until the server answers. On success, the conversation
     * list is notified so that pin ordering updates.
     */
    public final void updateGroupTop(boolean isChecked) {
        showLoadingDialog("");
        ChatHistoryManager.getInstance().setGroupTop(chatId, isChecked, new OperationCallback() {
            @Override
            public void onFail(int errCode, String msg) {
                hideDialog();
                ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(errCode, msg));
                clearTopSwitchListener();
                // This rolls the switch back to its previous state with the listener detached, so
                // the revert does not start another request. The listener is then re-attached for
                // later user taps.
                mBinding.groupSettingUpSwitch.setChecked(!isChecked);
                bindTopSwitch();
            }

            @Override
            public void onSuccess() {
                hideDialog();
                ConversationEntity conversationEntity = ConversationRepository.getInstance().findConversation(chatId);
                if (conversationEntity != null) {
                    ConversationNotifier.notifyUpdated(conversationEntity);
                }
            }
        });
    }

    public final void updateNoPromptSetting(boolean isChecked) {
        showLoadingDialog("");
        ChatHistoryManager.getInstance().setGroupNoPrompt(chatId, isChecked, new OperationCallback() {
            @Override
            public void onFail(int errCode, String msg) {
                hideDialog();
                ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(errCode, msg));
                clearNoPromptListener();
                // Same rollback pattern as the top switch: detach the listener, revert the switch,
                // then re-attach it.
                mBinding.groupChatManagerNoPromt.setChecked(!isChecked);
                bindNoPromptSwitch();
            }

            @Override
            public void onSuccess() {
                hideDialog();
            }
        });
    }

    public final void showMasterQuitDialog() {
        CustomRightBluePopup popup = new CustomRightBluePopup(this,
                getResources().getString(R.string.group_setting_quit_pop_message_master_confirm),
                getResources().getString(R.string.group_setting_quit_pop_message_master_title),
                getResources().getString(R.string.group_setting_quit_pop_message_master_content));
        new PopupDialog.Builder(this).setCancelable(false).setContent(popup).show();
        popup.setOnConfirmClickListener(() -> {
            openGroupContact();
        });
    }


    private void openGroupContact() {
        Intent intent = ActivityRouter.buildIntent("com.dornetra.imsdk.contact.activity.GroupContactActivity");
        intent.putExtra("mChatId", chatId);
        intent.putExtra("operateType", 1);
        startActivity(intent);
    }

    public final void clearTopSwitchListener() {
        mBinding.groupSettingUpSwitch.setOnCheckedChangeListener(null);
    }

    public final void clearNoPromptListener() {
        mBinding.groupChatManagerNoPromt.setOnCheckedChangeListener(null);
    }

    public final void bindTopSwitch() {
        mBinding.groupSettingUpSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                updateGroupTop(isChecked);
            }
        });
    }

    public final void bindNoPromptSwitch() {
        mBinding.groupChatManagerNoPromt.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                updateNoPromptSetting(isChecked);
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //返回了群聊信息才需要刷新数据
        if (intent.getBooleanExtra("isNeedRefresh", false) && TextUtils.equals(intent.getStringExtra("chatId"), chatId)) {
            fetchGroupInfo();
        }
    }
}
