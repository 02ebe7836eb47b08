/*
 * Adapts the shared chat screen to the file-transfer helper conversation. initView forces a
 * one-to-one, non-service chat before the base setup runs. It then hides the status, IP,
 * scheduled-delete and call widgets and puts the message adapter into file-helper mode. Several
 * base hooks are overridden to do nothing or return fixed values, and message taps open contact
 * details, whose result refreshes the header name and avatar. The screen leaves the chat when a
 * showFileHelper event arrives while the helper is disabled in AppConfig.
 */
package com.dornetra.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dornetra.im.chat.databinding.ActivityChatBinding;
import com.dornetra.im.chat.pop.MessageDeleteConfirmPopup;
import com.dornetra.imsdk.netty.model.MsgBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.EventBus;
import unnamed.ChatUtils;
import unnamed.IntentFactory;
import unnamed.Popups;
import unnamed.UserSession;

/**
 * 文件传输助手
 */
public class FileHelperChatActivity extends ChatActivity<ActivityChatBinding> {

    public ActivityResultLauncher<Intent> manageLauncher;
    public ActivityResultLauncher contactDetailLauncher;

    /**
     * Both launchers are registered in the constructor, which the Activity Result API allows
     * because registration must happen before the activity is started.
     */
    public FileHelperChatActivity() {
        manageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onForwardResult);
        // 进入联系人详情
        contactDetailLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only an OK result with data changes anything; the new avatar and name go
                        // to the fields, the adapter and the header, and notifyDataSetChanged
                        // redraws every row so existing messages show them.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                // 头像
                                String finalAvatar = data.getStringExtra("avatar");
                                chatAvatar = finalAvatar;
                                messageAdapter.setChatAvatar(chatAvatar);
                                // 昵称备注
                                String finalNickOrRemark = data.getStringExtra("nickOrRemark");
                                chatName = finalNickOrRemark;
                                messageAdapter.setChatName(chatName);
                                headerNicknameText.setText(chatName);
                                messageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * 聊天数据是否已经准备完毕
     */
    @Override
    public boolean isChatReady() {
        // Always reports ready, whatever has been loaded.
        return true;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        // Set before super.initView() so the base setup sees a single, non-service chat.
        isGroup = false;
        isServiceChat = false;
        super.initView();

        headerNicknameText.setText(chatName);
        statusText.setVisibility(View.GONE);
        headerIpText.setVisibility(View.GONE);

        scheduleDeleteButton.setVisibility(View.GONE);
        messageAdapter.setFileHelperMode(true);
        mBinding.chatBottomBar.getVideoCallMenuWidget().setVisibility(View.GONE);
        mBinding.chatBottomBar.getVoiceCallMenuWidget().setVisibility(View.GONE);
        // Each showFileHelper event re-checks the feature flag in onShowFileHelper.
        EventBus.getInstance().with("showFileHelper").observe(this, this::onShowFileHelper);
    }

    /**
     * 群成员角色
     */
    @Override
    public int getGroupMemberRole() {
        // Returns 0 in every case.
        return 0;
    }

    /**
     * 是否显示菜单项
     */
    @Override
    public boolean canRecall(MsgBean msgBean, boolean canRecall) {
        // Recall needs both the base permission and the message being the user's own, so a
        // received message is never recallable here.
        return canRecall && msgBean.isMeSend();
    }

    /**
     * 转发消息
     */
    @Override
    public void forwardMsgList(ArrayList<String> fpList, boolean isMultiMerge) {
        // 打开通讯录窗口
        Intent intent = new Intent(this, ContactsSelectActivity.class);
        intent.putExtra("action", 275);
        intent.putExtra("chatId", chatId);
        intent.putExtra("msgFpList", fpList);
        intent.putExtra("isGroupMsg", isGroup);
        intent.putExtra("isMergeMsg", isMultiMerge);
        // The isFileHelper extra marks the forward as coming from this chat; the result goes to
        // the base contactSelectLauncher.
        intent.putExtra("isFileHelper", true);
        contactSelectLauncher.launch(intent);
    }

    /**
     * 点击发送的消息
     */
    @Override
    public void onMsgClick(MsgBean msgBean) {
        Pair feature = ChatUtils.getSenderInfo(msgBean, true);
        // 打开联系人详情
        Intent intent = IntentFactory.createIntent("com.dornetra.imsdk.contact.activity.ContactDetailActivity");
        // The second element of the sender pair is the user id of the contact to show; the result
        // returns through contactDetailLauncher.
        intent.putExtra("userId", (String) feature.second);
        contactDetailLauncher.launch(intent);
    }

    /**
     * 长按发送的消息
     */
    @Override
    public void onMsgLongClick(MsgBean msgBean) {
        // Only the user's own messages react to a long press, which opens the user's own contact
        // details.
        if (msgBean.isMeSend()) {
            String userId = UserSession.getUserUid();
            // 打开自己的联系人详情
            Intent intent = IntentFactory.createIntent("com.dornetra.imsdk.contact.activity.ContactDetailActivity");
            intent.putExtra("userId", userId);
            contactDetailLauncher.launch(intent);
        }
    }

    /**
     * 点击卡片
     */
    @Override
    public void onCardClick(MsgBean msgBean) {
        ;
    }

    /**
     * 更多操作
     */
    @Override
    public void onMoreClick() {
        Intent intent = SingleChatManageActivity.createFileHelperIntent(this, chatId, chatName, chatAvatar, false, true);
        // The management screen's result is handled by onForwardResult, which reloads messages
        // with loadMsgs(true, null) on an OK result.
        manageLauncher.launch(intent);
    }

    private void onForwardResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            loadMsgs(true, null);
        }
    }

    /**
     * 自定义消息处理
     */
    @Override
    public boolean handleCustomMsg(MsgBean msgBean, String msgBody) {
        return false;
    }

    /**
     * 视频通话，语音通话
     */
    @Override
    public void onCallClick(boolean videoCall) {
        ;
    }

    /**
     * 点击语音输入
     */
    @Override
    public void onVoiceInput() {
        ;
    }

    /**
     * 长按头像
     */
    @Override
    public void onAvatarLongPress(View view, MsgBean msgBean) {
        ;
    }

    /**
     * 重新加载消息
     */
    @Override
    public void reloadMsgs(boolean jumpBottom) {
        // Jumps only when the screen was opened at a message and a bottom jump was asked for; in
        // every other case nothing happens here.
        if (comeInWithPosition && jumpBottom) {
            locateMsg(positionMsgFp, positionMsgTime, 3);
        }
    }

    /**
     * entrance
     *
     * @param context
     * @param chatId
     * @param chatName
     * @param chatAvatar
     */
    public static void startFileHelper(Context context, String chatId, String chatName, String chatAvatar) {
        // An empty chat id opens nothing and reports no error.
        if (TextUtils.isEmpty(chatId)) {
            return;
        }

        Intent intent = new Intent(context, FileHelperChatActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("chatName", chatName);
        intent.putExtra("chatAvatar", chatAvatar);
        context.startActivity(intent);
    }

    public static void startFileHelperAtPosition(Context context, String chatId, String chatName, String chatAvatar, String msgFp, long msgCreateTime) {
        if (TextUtils.isEmpty(chatId)) {
            return;
        }

        Intent intent = new Intent(context, FileHelperChatActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("chatName", chatName);
        intent.putExtra("chatAvatar", chatAvatar);
        // 进入时携带当前位置
        intent.putExtra("isComeInWithPosition", true);
        intent.putExtra("positionMsgFp", msgFp);
        intent.putExtra("positionMsgTime", msgCreateTime);
        context.startActivity(intent);
    }

    private void onShowFileHelper(Object o) {
        // The flag is read when the event arrives, so the chat is left only if the helper is
        // disabled by then.
        if (!AppConfig.fileHelperEnabled) {
            leaveChat();
        }
    }

    private void onDeleteConfirm(boolean isMultipleDelete, List<MsgBean> msgBeans, MsgBean msgBean, boolean isWithAuthCode) {
        // Both paths pass true, and isWithAuthCode is not used.
        if (isMultipleDelete) {
            deleteMsgsBatch(msgBeans, true);
        } else {
            deleteSingleMsg(msgBean, true);
        }
    }

    @Override
    public void showDeleteConfirm(boolean isMultipleDelete, MsgBean msgBean, List<MsgBean> msgBeans) {
        // 删除确认
        MessageDeleteConfirmPopup deleteConfirmPopup = new MessageDeleteConfirmPopup(this, true);
        new Popups.Builder(this)
                .hasShadowBg(false)
                .asCustom(deleteConfirmPopup)
                .show();
        // 删除确认
        deleteConfirmPopup.setOnConfirmClickListener((isWithAuthCode) ->
                onDeleteConfirm(isMultipleDelete, msgBeans, msgBean, isWithAuthCode));
    }

}
