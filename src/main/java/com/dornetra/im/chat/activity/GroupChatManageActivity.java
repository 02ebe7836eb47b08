package com.dornetra.im.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.racing.models.BootInfo;
import com.dornetra.base.view.custom.CustomPopup;
import com.dornetra.base.view.custom.button.SwitchButton;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.SingleForbidAdapter;
import com.dornetra.im.chat.api.JoinGroupVerifyApi;
import com.dornetra.im.chat.databinding.ActivityGroupChatManagerBinding;
import com.dornetra.imsdk.db.greendao.GroupEntity;

import java.util.ArrayList;

import unnamed.ActionCallback;
import unnamed.ActivityRouter;
import unnamed.CallbackHolder;
import unnamed.ChatHistoryManager;
import unnamed.ErrorCodeHelper;
import unnamed.ForbidCallback;
import unnamed.ForbidInfoCallback;
import unnamed.ForbidListCallback;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.PopupManager;
import unnamed.ToastHelper;
import unnamed.UserManager;

public class GroupChatManageActivity extends BaseActivity<ActivityGroupChatManagerBinding> {

    public static final int REQUEST_CODE_GROUP_CONTACT = 103;
    public static final int RESULT_CODE_GROUP_CONTACT = 107;

    public int groupRole;
    public String chatId;
    //开启加群邀请确认
    public boolean needVerify;
    //开启网络通话
    public boolean netCall;
    //开启服务器消息通知
    public boolean serverMsgNotify;
    //设置新成员开启聊天记录查看
    public boolean showHistory;

    //设置开启群活跃度
    public boolean activeEnabled;

    //开启私聊
    public boolean privateChat;

    //开启二维码
    public boolean showQrCode;
    //是否开启了全员禁言
    public boolean allForbid;

    public String userUid;

    public SingleForbidAdapter forbidAdapter;

    @Override
    public void initView() {
        setTitle(getString(R.string.group_manager_title));
        chatId = getIntent().getStringExtra("chatId");
        groupRole = getIntent().getIntExtra("groupRole", 0);
        allForbid = getIntent().getBooleanExtra("isAllForbid", false);
        privateChat = getIntent().getBooleanExtra("isPrivateChat", false);
        needVerify = getIntent().getBooleanExtra("isNeedVerify", false);
        netCall = getIntent().getBooleanExtra("isNetCall", false);
        showHistory = getIntent().getBooleanExtra("isShowHistory", false);
        // These defaults apply when the caller leaves an extra out. Server notify and activity
        // default to on, and the other switches default to off.
        serverMsgNotify = getIntent().getBooleanExtra("isServerMsgNotify", true);
        activeEnabled = getIntent().getBooleanExtra("isActiveEnabled", true);
        showQrCode = getIntent().getBooleanExtra("isShowQrCode", false);
        // Only groupRole 2 shows the quit entry and the manager-setting entry. Any other role,
        // including the default 0, hides both.
        if (groupRole == 2) {
            mBinding.groupQuitTv.setVisibility(View.VISIBLE);
            mBinding.groupChatManagerLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.groupQuitTv.setVisibility(View.GONE);
            mBinding.groupChatManagerLayout.setVisibility(View.GONE);
        }
        mBinding.btInviteApplyList.setVisibility(needVerify ? View.VISIBLE : View.GONE);
        mBinding.sbInviteConfirm.setChecked(needVerify);
        userUid = UserManager.getInstance().getUserInfo().getUserUID();
        // Removing a row from the list goes through removeForbid, which asks the server to lift
        // that member's mute.
        forbidAdapter = new SingleForbidAdapter(this, R.layout.item_single_forbid, dto -> onForbidRemove(dto));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mBinding.singleForbidRv.setLayoutManager(manager);
        mBinding.singleForbidRv.setAdapter(forbidAdapter);
        // The forbid list stays hidden until loadForbidList returns at least one entry.
        mBinding.groupForbidRv.setVisibility(View.GONE);

        mBinding.groupChatManagerAllShut.setChecked(allForbid);
        mBinding.sbPrivateChat.setChecked(privateChat);
        mBinding.sbNetCall.setChecked(netCall);
        mBinding.sbNewMemberSeeHis.setChecked(showHistory);
        mBinding.sbServerMsgNotify.setChecked(serverMsgNotify);
        // the QR code switch shows the inverse of showQrCode
        mBinding.sbShowQrCode.setChecked(!showQrCode);
        mBinding.sbServerGroupActive.setChecked(activeEnabled);
        // The group-wide mute state from the server replaces the value taken from the intent once
        // it arrives.
        loadGroupSettings();
        loadForbidList();
        //权限开启
        BootInfo bootInfo = UserManager.getInstance().getBootInfo();
        // Audio and video calls count as enabled unless boot info and its config are both present
        // and the flag is not 1. Missing boot info or config shows the net-call row. For example,
        // a flag of 0 hides it and a flag of 1 shows it.
        boolean isAVEnable = !(bootInfo != null && bootInfo.getConfigInfo() != null && bootInfo.getConfigInfo().getEnableAudioAndVideoCalls() != 1);
        mBinding.groupChatManagerNetCall.setVisibility(isAVEnable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEvent() {
        click(mIvLeftBack, this::onBackClick);
        click(mBinding.groupQuitTv, this::onQuitClick);
        click(mBinding.groupRobotLayout, this::onRobotClick);
        click(mBinding.groupChatManagerLayout, this::onSetManagerClick);
        click(mBinding.btInviteApplyList, this::openInviteApplyList);
        click(mBinding.groupChatManagerSingleShut, this::onAddMemberClick);
        bindAllShutListener();
        bindPrivateChatListener();
        bindInviteConfirmListener();
        bindNetCallListener();
        bindServerMsgNotifyListener();
        bindSeeHistoryListener();
        bindShowQrCodeListener();
        bindActiveListener();
    }

    private void onRobotClick(View v) {
        GroupRobotListActivity.start(this, chatId);
    }

    private void onBackClick(View v) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onQuitClick(View v) {
        CustomPopup customPopup = new CustomPopup(this, getResources().getString(R.string.group_manager_quit_pop_title), getResources().getString(R.string.group_manager_quit_pop_message));
        new PopupManager.Builder(this)
                .setCancelable(false)
                .setPopup(customPopup)
                .show();
        // The listener is set after show(), so quitGroup only runs when the user confirms in the
        // popup.
        customPopup.setOnConfirmClickListener(this::quitGroup);
    }

    private void onAddMemberClick(View v) {
        Intent intent = ActivityRouter.createIntent("com.dornetra.imsdk.contact.activity.GroupContactActivity");
        intent.putExtra("mChatId", chatId);
        // operateType 3 opens the contact picker for this flow. The members already muted are
        // passed as alreadySelectIds.
        intent.putExtra("operateType", 3);
        intent.putExtra("groupRole", groupRole);
        intent.putExtra("alreadySelectIds", getForbidUserUids());
        startActivityForResult(intent, REQUEST_CODE_GROUP_CONTACT);
    }

    /**
     * Collects the uid of every muted member shown in the adapter. Returns an empty list, never
     * null, when the adapter or its data is missing.
     */
    public final ArrayList<String> getForbidUserUids() {
        ArrayList<String> result = new ArrayList<>();
        if (forbidAdapter != null && forbidAdapter.getData() != null) {
            for (GroupEntity.GroupMemberForbidDTO item : forbidAdapter.getData()) {
                result.add(item.getForbidUserUid());
            }
        }
        return result;
    }

    /**
     * Passes the current group settings as extras. initView reads them back under the same keys,
     * so both places must use matching names.
     */
    public static void launch(Activity activity, String chatId,
                              int groupRole, boolean allForbid, boolean privateChat, boolean isNeedVerify, boolean isNetCall, boolean isServerMsgNotify,
                              boolean isShowHistory, boolean isShowQrCode, boolean isActiveEnabled) {
        Intent intent = new Intent(activity, GroupChatManageActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("groupRole", groupRole);
        intent.putExtra("isAllForbid", allForbid);
        intent.putExtra("isPrivateChat", privateChat);
        intent.putExtra("isNeedVerify", isNeedVerify);
        intent.putExtra("isNetCall", isNetCall);
        intent.putExtra("isServerMsgNotify", isServerMsgNotify);
        intent.putExtra("isShowHistory", isShowHistory);
        intent.putExtra("isShowQrCode", isShowQrCode);
        intent.putExtra("isActiveEnabled", isActiveEnabled);
        activity.startActivityForResult(intent, RESULT_CODE_GROUP_CONTACT);
    }

    private void quitGroup() {
        ChatHistoryManager.getInstance().quitGroup(chatId, new QuitGroupCallback(this));
    }

    /**
     * Shows a loading dialog that the callback hides. On failure, SeeHistoryCallback puts the
     * switch back to the opposite state.
     */
    private void updateShowHistory(SwitchButton buttonView, boolean isChecked) {
        showLoadingDialog("");
        ChatHistoryManager.getInstance().setNewMemberSeeHistory(chatId, isChecked, new SeeHistoryCallback(this, isChecked));
    }

    /**
     * The value sent is the switch state, which is the inverse of the showQrCode flag read from
     * the intent.
     */
    private void updateShowQrCode(SwitchButton buttonView, boolean isChecked) {
        showLoadingDialog("");
        ChatHistoryManager.getInstance().setShowQrCode(chatId, isChecked, new ShowQrCodeCallback(this, isChecked));
    }

    private void updateActive(SwitchButton buttonView, boolean isChecked) {
        showLoadingDialog("");
        ChatHistoryManager.getInstance().setGroupActive(chatId, isChecked, new ActiveCallback(this, isChecked));
    }

    private void onSetManagerClick(View v) {
        GroupSetManagerActivity.start(this, chatId, groupRole);
    }

    private void openInviteApplyList(View v) {
        GroupApplyListActivity.start(this, chatId);
    }

    private void onForbidRemove(GroupEntity.GroupMemberForbidDTO dto) {
        removeForbid(dto);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The forbid list is reloaded only when the contact picker for muting members returns
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GROUP_CONTACT) {
            loadForbidList();
        }
    }

    public final void loadForbidList() {
        ChatHistoryManager.getInstance().getForbidMembers(chatId, new ForbidListCallback() {
            @Override
            public void onSucceed(ArrayList<GroupEntity.GroupMemberForbidDTO> list) {
                // With entries, the single-mute row uses a plain rectangle background so it joins
                // the list shown below it. With an empty list, it uses the rounded-bottom
                // background because it is the last item.
                if (list.size() > 0) {
                    mBinding.groupForbidRv.setVisibility(View.VISIBLE);
                    mBinding.groupChatManagerSingleShut.setBackgroundResource(R.drawable.selector_rectangle_white);
                } else {
                    mBinding.groupForbidRv.setVisibility(View.GONE);
                    mBinding.groupChatManagerSingleShut.setBackgroundResource(R.drawable.selector_bottom_round_corner_12_white);
                }
                // Both the empty case and the non-empty case replace the adapter's data, so a list
                // that has just become empty clears rows that were shown before.
                forbidAdapter.setList(list);
                forbidAdapter.notifyDataSetChanged();
            }

            // A failure while loading leaves the list and its background unchanged and shows no
            // message.
            @Override
            public void onFail(int code, String desc) {

            }
        });
    }

    public final void loadGroupSettings() {
        ChatHistoryManager.getInstance().getGroupForbidInfo(chatId, new ForbidInfoCallback() {
            @Override
            public void onSucceed(boolean isForbidden, boolean isAllBanSpeak, long minChatSpeak, long maxChatSpeak) {
                // The listener is cleared first so that showing the server's state is not treated
                // as a user toggle that would call setAllForbid.
                clearAllShutListener();
                mBinding.groupChatManagerAllShut.setChecked(isForbidden);
                // The all-shut listener is bound again only after 500 ms on a new Handler, so the
                // setChecked above, and any change it triggers inside SwitchButton, lands while no
                // listener is set and does not send the server's own value back to it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindAllShutListener();
                    }
                }, 500);
            }

            @Override
            public void onFail(int code, String desc) {
                ToastHelper.show(ErrorCodeHelper.getInstance().getMessage(code, desc));
            }
        });
    }

    /**
     * Every user toggle shows a loading dialog and sends the new state. Each callback hides the
     * dialog on both success and failure.
     */
    public final void bindAllShutListener() {
        mBinding.groupChatManagerAllShut.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                showLoadingDialog("");
                ChatHistoryManager.getInstance().setAllForbid(chatId, isChecked, new ActionCallback() {
                    @Override
                    public void onSuccess() {
                        ToastHelper.showRes(R.string.set_success);
                        hideDialog();
                    }

                    @Override
                    public void onFail(int code, String desc) {
                        hideDialog();
                        ToastHelper.show(ErrorCodeHelper.getInstance().getMessage(code, desc));
                        clearAllShutListener();
                        // On failure the switch is turned back to !isChecked with its listener
                        // detached, so the rollback does not start a second request. For example,
                        // turning it on and failing sets it back to off.
                        mBinding.groupChatManagerAllShut.setChecked(!isChecked);
                        bindAllShutListener();
                    }
                });
            }
        });
    }

    public final void clearAllShutListener() {
        mBinding.groupChatManagerAllShut.setOnCheckedChangeListener(null);
    }

    /**
     * Uses the same pattern as the all-shut switch. A failed request rolls the switch back with
     * its listener detached.
     */
    public final void bindPrivateChatListener() {
        mBinding.sbPrivateChat.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                showLoadingDialog("");
                ChatHistoryManager.getInstance().setPrivateChat(chatId, isChecked, new ActionCallback() {
                    @Override
                    public void onSuccess() {
                        ToastHelper.showRes(R.string.set_success);
                        hideDialog();
                    }

                    @Override
                    public void onFail(int code, String desc) {
                        hideDialog();
                        ToastHelper.show(ErrorCodeHelper.getInstance().getMessage(code, desc));
                        clearPrivateChatListener();
                        mBinding.sbPrivateChat.setChecked(!isChecked);
                        bindPrivateChatListener();
                    }
                });
            }
        });
    }

    public final void clearPrivateChatListener() {
        mBinding.sbPrivateChat.setOnCheckedChangeListener(null);
    }

    /**
     * No loading dialog is shown here. requestNeedVerify handles the result and the rollback
     * itself.
     */
    public final void bindInviteConfirmListener() {
        mBinding.sbInviteConfirm.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                requestNeedVerify(isChecked);
            }
        });
    }

    /**
     * A failed request turns the switch back to the opposite of the requested value without
     * sending another call.
     */
    public final void bindNetCallListener() {
        mBinding.sbNetCall.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                showLoadingDialog("");
                ChatHistoryManager.getInstance().setNetCall(chatId, isChecked, new ActionCallback() {
                    @Override
                    public void onSuccess() {
                        ToastHelper.showRes(R.string.set_success);
                        hideDialog();
                    }

                    @Override
                    public void onFail(int code, String desc) {
                        hideDialog();
                        ToastHelper.show(ErrorCodeHelper.getInstance().getMessage(code, desc));
                        clearNetCallListener();
                        mBinding.sbNetCall.setChecked(!isChecked);
                        bindNetCallListener();
                    }
                });
            }
        });
    }

    public final void clearNetCallListener() {
        mBinding.sbNetCall.setOnCheckedChangeListener(null);
    }

    /**
     * A failed request turns the switch back to the opposite of the requested value without
     * sending another call.
     */
    public final void bindServerMsgNotifyListener() {
        mBinding.sbServerMsgNotify.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                showLoadingDialog("");
                ChatHistoryManager.getInstance().setServerMsgNotify(chatId, isChecked, new ActionCallback() {
                    @Override
                    public void onSuccess() {
                        ToastHelper.showRes(R.string.set_success);
                        hideDialog();
                    }

                    @Override
                    public void onFail(int code, String desc) {
                        hideDialog();
                        ToastHelper.show(ErrorCodeHelper.getInstance().getMessage(code, desc));
                        clearServerMsgNotifyListener();
                        mBinding.sbServerMsgNotify.setChecked(!isChecked);
                        bindServerMsgNotifyListener();
                    }
                });
            }
        });
    }

    public final void clearServerMsgNotifyListener() {
        mBinding.sbServerMsgNotify.setOnCheckedChangeListener(null);
    }

    /**
     * The clear and bind pair for this switch lets SeeHistoryCallback roll the switch back without
     * starting another request.
     */
    public final void bindSeeHistoryListener() {
        mBinding.sbNewMemberSeeHis.setOnCheckedChangeListener(this::updateShowHistory);
    }

    public final void clearSeeHistoryListener() {
        mBinding.sbNewMemberSeeHis.setOnCheckedChangeListener(null);
    }

    /**
     * The clear and bind pair for this switch lets ShowQrCodeCallback roll the switch back without
     * starting another request.
     */
    public final void bindShowQrCodeListener() {
        mBinding.sbShowQrCode.setOnCheckedChangeListener(this::updateShowQrCode);
    }

    public final void clearShowQrCodeListener() {
        mBinding.sbShowQrCode.setOnCheckedChangeListener(null);
    }

    /**
     * The clear and bind pair for this switch lets ActiveCallback roll the switch back without
     * starting another request.
     */
    public final void bindActiveListener() {
        mBinding.sbServerGroupActive.setOnCheckedChangeListener(this::updateActive);
    }

    public final void clearActiveListener() {
        mBinding.sbServerGroupActive.setOnCheckedChangeListener(null);
    }

    public final void requestNeedVerify(boolean needVerify) {
        HttpClient.request(
                this,
                new JoinGroupVerifyApi().setGroupId(chatId).setUserUid(userUid).setStatus(needVerify),
                new HttpCallback<HttpData<Boolean>>(new CallbackHolder<>()) {
                    @Override
                    public void onFail(Exception e) {
                        ToastHelper.showRes(R.string.set_fail);
                        clearInviteConfirmListener();
                        //清除了按钮状态，发生异常需要给一般需要的默认值
                        mBinding.sbInviteConfirm.setChecked(!needVerify);
                        bindInviteConfirmListener();
                    }

                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                        // A null Boolean in the reply counts as failure, the same as false. The
                        // invite-apply entry only changes visibility once the server has confirmed
                        // the new state.
                        if (null == result.getData() || !result.getData()) {
                            onFail(new IllegalArgumentException(getString(R.string.set_fail)));
                            return;
                        }
                        // The invite-apply list entry is visible exactly when join verification is
                        // on, the same rule used in initView.
                        mBinding.btInviteApplyList.setVisibility(needVerify ? View.VISIBLE : View.GONE);
                        ToastHelper.showRes(R.string.set_success);
                    }
                }
        );
    }

    public final void clearInviteConfirmListener() {
        mBinding.sbInviteConfirm.setOnCheckedChangeListener(null);
    }

    public final void removeForbid(GroupEntity.GroupMemberForbidDTO dto) {
        // A null entry or one without a forbid uid returns at once, with no dialog and no request.
        if (null == dto || TextUtils.isEmpty(dto.getForbidUserUid())) {
            return;
        }
        ArrayList<String> arrays = new ArrayList<>();
        arrays.add(dto.getForbidUserUid());
        showLoadingDialog("");
        // Both zeros go with the single uid to updateMemberForbid to lift the mute for that
        // member. The list is reloaded from the server afterwards rather than edited in place.
        ChatHistoryManager.getInstance().updateMemberForbid(chatId, 0, 0, arrays, new ForbidCallback() {

            @Override
            public void onSuccess() {
                loadForbidList();
                hideDialog();
            }

            @Override
            public void onFail(int code, String desc) {
                hideDialog();
                ToastHelper.show(ErrorCodeHelper.getInstance().getMessage(code, desc));
            }
        });
    }

    @Override
    public boolean onHandleOnBackPressed() {
        // the QR code switch shows the inverse of showQrCode
        if ((mBinding.groupChatManagerAllShut.isChecked() == allForbid)
                && (mBinding.sbPrivateChat.isChecked() == privateChat)
                && (mBinding.sbInviteConfirm.isChecked() == needVerify)
                && (mBinding.sbNetCall.isChecked() == netCall)
                && (mBinding.sbNewMemberSeeHis.isChecked() == showHistory)
                && (mBinding.sbServerMsgNotify.isChecked() == serverMsgNotify)
                && (mBinding.sbServerGroupActive.isChecked() == activeEnabled)
                && (mBinding.sbShowQrCode.isChecked() != showQrCode)
        ) {
            return false;
        } else {
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
    }

    /**
     * A static callback holding the activity explicitly. On success it removes the group locally
     * and opens the main screen.
     */
    private static class QuitGroupCallback implements ActionCallback {
        private final GroupChatManageActivity activity;

        QuitGroupCallback(GroupChatManageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess() {
            ToastHelper.show(activity.getString(R.string.group_manager_quit_pop_success));
            ChatHistoryManager.getInstance().removeGroup(activity.chatId);
            Intent intent = ActivityRouter.createIntent("com.dornetra.im.activity.MainActivity");
            activity.startActivity(intent);
        }

        @Override
        public void onFail(int code, String desc) {
            ToastHelper.show(ErrorCodeHelper.getInstance().getMessage(code, desc));
        }
    }

    /**
     * Keeps the requested value so that onFail can set the switch back to its opposite.
     */
    private static class SeeHistoryCallback implements ActionCallback {
        private final GroupChatManageActivity activity;
        private final boolean checked;

        SeeHistoryCallback(GroupChatManageActivity activity, boolean checked) {
            this.activity = activity;
            this.checked = checked;
        }

        @Override
        public void onSuccess() {
            ToastHelper.showRes(R.string.set_success);
            activity.hideDialog();
        }

        @Override
        public void onFail(int code, String desc) {
            activity.hideDialog();
            ToastHelper.show(ErrorCodeHelper.getInstance().getMessage(code, desc));
            activity.clearSeeHistoryListener();
            ((ActivityGroupChatManagerBinding)activity.mBinding).sbNewMemberSeeHis.setChecked(!checked);
            activity.bindSeeHistoryListener();
        }
    }

    /**
     * Keeps the requested value so that onFail can set the switch back to its opposite.
     */
    private static class ActiveCallback implements ActionCallback {
        private final GroupChatManageActivity activity;
        private final boolean checked;

        ActiveCallback(GroupChatManageActivity activity, boolean checked) {
            this.activity = activity;
            this.checked = checked;
        }

        @Override
        public void onSuccess() {
            ToastHelper.showRes(R.string.set_success);
            activity.hideDialog();
        }

        @Override
        public void onFail(int code, String desc) {
            activity.hideDialog();
            ToastHelper.show(ErrorCodeHelper.getInstance().getMessage(code, desc));
            activity.clearActiveListener();
            ((ActivityGroupChatManagerBinding)activity.mBinding).sbServerGroupActive.setChecked(!checked);
            activity.bindActiveListener();
        }
    }

    /**
     * Keeps the requested value so that onFail can set the switch back to its opposite. Unlike the
     * other callbacks, its onFail shows no error message.
     */
    private static class ShowQrCodeCallback implements ActionCallback {
        private final GroupChatManageActivity activity;
        private final boolean checked;

        ShowQrCodeCallback(GroupChatManageActivity activity, boolean checked) {
            this.activity = activity;
            this.checked = checked;
        }

        @Override
        public void onSuccess() {
            ToastHelper.showRes(R.string.set_success);
            activity.hideDialog();
        }

        @Override
        public void onFail(int code, String desc) {
            activity.hideDialog();
            activity.clearShowQrCodeListener();
            ((ActivityGroupChatManagerBinding)activity.mBinding).sbShowQrCode.setChecked(!checked);
            activity.bindShowQrCodeListener();
        }
    }
}
