/*
 * Drives a group conversation screen on top of ChatActivity. It loads the GroupEntity through
 * ChatHistoryManager and uses it to set the header name and member count, the notice banner, call
 * permission and the mute bar. Incoming system and call messages reach handleCustomMsg, which
 * dispatches on message type and display type to refetch the group, re-query mute status, edit the
 * call panel or leave the chat. Call state lives in one of two event fields chosen by newCallMode,
 * which initView reads once from the boot config, and the panel's member grid is edited in place
 * as members join or leave. Member actions (mention, permanent forbid, clearing a member's
 * messages) are gated by getGroupMemberRole, which reports 0 until the entity has loaded, and the
 * GroupSyncManager listeners set in onEvent are cleared in onDestroy together with the mute
 * countdown.
 */
package com.dornetra.im.chat.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.UiModeUtil;
import com.lxj.xpopup.core.AttachPopupView;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.racing.models.BootInfo;
import com.dornetra.base.view.custom.CustomPopup;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.ChatLinkRvAdapter;
import com.dornetra.im.chat.adapter.GroupChatCallPanelAdapter;
import com.dornetra.im.chat.adapter.MsgLongActionPopRvAdapter;
import com.dornetra.im.chat.api.GroupNoticeCheckApi;
import com.dornetra.im.chat.databinding.ActivityChatBinding;
import com.dornetra.im.chat.pop.MessageAtPickerPopup;
import com.dornetra.im.chat.pop.MsgLongActionPop;
import com.dornetra.imsdk.db.greendao.GroupEntity;
import com.dornetra.imsdk.netty.model.GroupMember;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.call.BizCallEvent;
import com.dornetra.imsdk.netty.model.call.CallMemberDTO;
import com.dornetra.imsdk.netty.model.call.GroupCallNotifyEvent;
import com.dornetra.imsdk.netty.model.call.ICallEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CallInfoCallback;
import unnamed.CallManager;
import unnamed.CallbackHolder;
import unnamed.ChatHistoryManager;
import unnamed.ChatServices;
import unnamed.ChatUtils;
import unnamed.ConversationManager;
import unnamed.DurationFormatter;
import unnamed.ErrorMessageHelper;
import unnamed.GroupInfoCallback;
import unnamed.GroupMemberCache;
import unnamed.GroupMembersCallback;
import unnamed.GroupSyncManager;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.UserSession;
import unnamed.MessagesCallback;
import unnamed.MuteStatusCallback;
import unnamed.GroupNoticeFormatter;
import unnamed.ResultCallback;
import unnamed.Popups;
import unnamed.IntentFactory;
import unnamed.TimeFormatter;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Suppresses the lint warning for text built by concatenation, as in the header name with its
 * member count suffix.
 */
@SuppressLint("SetTextI18n")
public class GroupChatActivity extends ChatActivity<ActivityChatBinding> {

    /**
     * Group state from the latest getGroupInfo or onGroupError callback; null until the first
     * reply arrives, so readers either check it or go through getGroupMemberRole, which reports 0
     * while it is null.
     */
    private GroupEntity groupEntity;

    /**
     * Ongoing call seen through the notify path; it can only be filled while newCallMode is true,
     * since showNotifyCall clears it otherwise. When non-null it blocks startGroupCall and lets
     * joinCall proceed.
     */
    private GroupCallNotifyEvent notifyCallEvent;
    /**
     * Counterpart of notifyCallEvent for the biz path, kept only while newCallMode is false.
     */
    private BizCallEvent bizCallEvent;
    private GroupChatCallPanelAdapter callPanelAdapter;
    /**
     * Created on the first showAtPicker call and reused afterwards with fresh items.
     */
    private MessageAtPickerPopup atPickerPopup;

    /**
     * Selects which call path is active; stays true unless initView reads a boot config value
     * other than "0".
     */
    private boolean newCallMode = true;
    /**
     * Recomputed in updateNetCall; gates startGroupCall, bottom bar menu entries 1001 and 1002,
     * and the call panel's visibility.
     */
    private boolean callAllowed = true;
    /**
     * At most one countdown runs, because applyMuteState cancels the old timer before any new one
     * is started.
     */
    private Timer countdownTimer;
    /**
     * Avatar long-press popup, replaced on every showMessageActionPopup call.
     */
    private AttachPopupView attachPopup;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets both GroupSyncManager listeners to null so the singleton stops calling back into
        // this finished activity, and stops the countdown timer thread.
        GroupSyncManager.getInstance().setOnHistoryChangedListener(null);
        GroupSyncManager.getInstance().setOnMembersRemovedListener(null);
        cancelCountdown();
    }

    /**
     * Wires the collapsible call panel: the header background follows its open state, the join
     * button joins the current call, and members show in a six-column grid with 5 dp spacing.
     */
    private void initCallPanel() {
        ((ActivityChatBinding) mBinding).areaCallPanel.setStatusChangeListener(this::updateCallHeaderBackground);
        click(((ActivityChatBinding) mBinding).areaCallPanel.getContentLayout().findViewById(R.id.bt_call_content_join), this::onJoinCallClick);

        callPanelAdapter = new GroupChatCallPanelAdapter(R.layout.item_chat_call_panel);
        RecyclerView rvGroupContent = ((ActivityChatBinding) mBinding).areaCallPanel.getContentLayout().findViewById(R.id.rv_call_content);
        rvGroupContent.setLayoutManager(new GridLayoutManager(this, 6));
        rvGroupContent.addItemDecoration(new GridSpacingItemDecoration(6, SizeUtils.dp2px(5), false));
        rvGroupContent.setAdapter(callPanelAdapter);
    }

    /**
     * An open panel uses the top-rounded header background, a closed one the normal background.
     */
    private void updateCallHeaderBackground(boolean isOpen) {
        View areaCallHeader = ((ActivityChatBinding) mBinding).areaCallPanel.getHeaderLayout().findViewById(R.id.area_call_header);
        areaCallHeader.setBackgroundResource(isOpen ? R.drawable.bg_chat_call_panel_top : R.drawable.bg_chat_call_panel_normal);
    }

    private void onJoinCallClick(View joinBt) {
        joinCall();
    }

    /**
     * Joins only when the panel is visible and the event for the active mode exists; otherwise the
     * user gets a failure toast.
     */
    private void joinCall() {
        if (((ActivityChatBinding) mBinding).areaCallPanel.getVisibility() != View.VISIBLE) {
            return;
        }
        // && binds tighter than ||, so this fails whenever the event of the current mode is
        // missing; e.g. newCallMode true with only bizCallEvent set still shows the toast.
        if (newCallMode && notifyCallEvent == null || !newCallMode && bizCallEvent == null) {
            ToastUtils.showToast(R.string.chat_call_get_info_failed);
            return;
        }

        boolean isVideo;
        String chatId;
        String hashId;
        if (newCallMode) {
            // In the notify path a mode of 0 sets the video flag, matching the icon and header
            // text chosen in showNotifyCall.
            isVideo = notifyCallEvent.getMode() == 0;
            chatId = notifyCallEvent.getChat_id();
            hashId = notifyCallEvent.getHash();
        } else {
            isVideo = bizCallEvent.isVideo();
            chatId = bizCallEvent.getChatId();
            hashId = bizCallEvent.getCallId();
        }
        CallManager.getInstance().joinCall(isVideo, chatId, hashId);
    }

    /**
     * Opens the chat aimed at one message, whose id and local send time travel as positionMsgFp
     * and positionMsgTime; an empty or null chatId starts nothing.
     */
    public static void startWithPosition(Context context, String chatId, String chatName, String chatAvatar, String msgId, long localSendTime) {
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("chatName", chatName);
        intent.putExtra("chatAvatar", chatAvatar);
        intent.putExtra("isComeInWithPosition", true);
        intent.putExtra("positionMsgFp", msgId);
        intent.putExtra("positionMsgTime", localSendTime);
        context.startActivity(intent);
    }

    /**
     * Plain entry without a target message; does nothing when chatId is empty or null.
     */
    public static void start(Context context, String chatId, String chatName, String chatAvatar) {
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("chatName", chatName);
        intent.putExtra("chatAvatar", chatAvatar);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Set before super.initView() so the flag is already true while the base setup runs.
        isGroup = true;
        super.initView();
        // Concatenating with "" turns a null chatName into the text "null" instead of passing null
        // to setText.
        headerNicknameText.setText(chatName + "");
        headerIpText.setVisibility(View.GONE);

        initCallPanel();
        // Hidden here; fetchGroupEntity shows it once the user's role is known and is not 0.
        scheduleDeleteButton.setVisibility(View.GONE);

        // Any value other than "0" selects the biz call path; a broken config chain or a null
        // value throws, and the catch keeps the default true.
        try {
            newCallMode = UserManager.getInstance().getBootInfo()
                    .getConfigInfo()
                    .getVideo_source_config()
                    .equals("0");
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onEvent() {
        super.onEvent();

        click(((ActivityChatBinding) mBinding).btGroupNoticeClose, this::onNoticeCloseClick);
        click(((ActivityChatBinding) mBinding).areaGroupNotice, this::onNoticeClick);

        // The first load asks for mute status, the notice banner and current call info, with
        // isCurrentQuit false.
        fetchGroupEntity(true, true, true, false);

        // A history change reloads from the newest local message and replaces the list; removed
        // members go to removeGroupUsersByUid, the same call used after clearing a member's
        // messages.
        GroupSyncManager.getInstance().setOnHistoryChangedListener(() -> {
            loadLatestMessages();
        });
        GroupSyncManager.getInstance().setOnMembersRemovedListener(this::removeGroupUsersByUid);
    }

    @Override
    public void onChatRefresh() {
        // A refresh is handled like a reconnect and refetches the whole group state.
        onLinkConnected();
    }

    @Override
    public void onChatLayoutChanged() {
        // Replays the stored call event after a layout change so the panel is rebuilt; the biz
        // event is tried first, and each show method drops an event that does not fit newCallMode.
        if (bizCallEvent != null) {
            showBizCall(bizCallEvent);
        } else if (notifyCallEvent != null) {
            showNotifyCall(notifyCallEvent);
        }
    }

    @Override
    public void startGroupCall(boolean isVideo) {
        // Checked first so a disabled call feature is reported before any other state.
        if (!callAllowed) {
            ToastUtils.showToast(R.string.chat_call_close);
            return;
        }
        // With no known call in this group, the contact picker opens to invite members, unless the
        // user is already in some call.
        if (notifyCallEvent == null && bizCallEvent == null) {
            if (CallManager.getInstance().isInCall()) {
                ToastUtils.showToast(R.string.chat_call_on_calling);
                return;
            }
            Intent intent = IntentFactory.create("com.dornetra.imsdk.contact.activity.ContactRemoveActivity");
            intent.putExtra("mChatId", chatId);
            intent.putExtra("isGroupCall", true);
            intent.putExtra("isGroupCallVideo", isVideo);
            // Pre-fills the invited list with the current user's uid, or "" when currentUser is
            // null.
            intent.putExtra("invitedContactIds", CollectionUtils.newArrayListNotNull(
                    new String[]{currentUser == null ? "" : currentUser.getUserUid()}));
            startActivity(intent);
            return;
        }
        ToastUtils.showToast(R.string.chat_call_group_already_have_call);
    }

    private void loadLatestMessages() {
        // The anchor is the local send time of the first adapter item, or 0 for an empty list; the
        // reply replaces every message through replaceMessages rather than being merged.
        ChatHistoryManager.getInstance().loadMessages(chatId, true, messageAdapter.getItemCount() == 0 ? 0 : messageAdapter.getMsgAt(0).getLocalSendTime(), new MessagesCallback() {
            @Override
            public void onMessages(List<MsgBean> msgs, boolean hasMore, boolean isFirst) {
                replaceMessages(msgs);
            }
        });
    }

    @Override
    public boolean canRecall(MsgBean msgBean, boolean isRecallTime) {
        // Outside the recall window no role may recall, so this returns before any role check.
        if (!isRecallTime) {
            return false;
        }

        BootInfo bootInfo = UserManager.getInstance().getBootInfo();
        // True only when the boot config exists and its flag equals 1; a missing config counts as
        // the limited case.
        boolean groupMangerMessageRecallTimeIsUnlimit = bootInfo != null &&
                bootInfo.getConfigInfo() != null &&
                bootInfo.getConfigInfo().getGroupMangerMessageRecallTime() == 1;

        int roleInGroup = getGroupMemberRole();
        switch (roleInGroup) {
            // Role 1 may recall own messages and, with the flag on, messages whose sender role is
            // neither 1 nor 2; e.g. flag on and a sender of role 2 gives false.
            case 1:
                return msgBean.isMeSend() || groupMangerMessageRecallTimeIsUnlimit &&
                        msgBean.getGroupMemberRole() != 2 &&
                        msgBean.getGroupMemberRole() != 1;
            case 2:
                // Role 2 may recall own messages, and any message when the flag is on.
                return msgBean.isMeSend() || groupMangerMessageRecallTimeIsUnlimit;
            default:
                // Every other role, including 0 while groupEntity is unloaded, may recall only own
                // messages that isInRecallTime also accepts for this boot config.
                return msgBean.isMeSend() && isInRecallTime(msgBean, bootInfo);
        }
    }

    private void showMessageActionPopup(View anchorView,
                                        boolean canAt,
                                        boolean canRemoveMember,
                                        boolean canClearMessage,
                                        MsgBean msgBean,
                                        GroupMember member) {
        // Nothing shows when the sender is not in GroupMemberCache, even if the mention entry
        // would be allowed.
        if (member == null) {
            return;
        }

        List<MsgLongActionPopRvAdapter.ActionItem> actionItems = new ArrayList<>();
        if (canAt) {
            actionItems.add(new MsgLongActionPopRvAdapter.ActionItem("@" + msgBean.getFromRealName()));
        }
        if (canRemoveMember) {
            actionItems.add(new MsgLongActionPopRvAdapter.ActionItem(StringUtils.getString(R.string.contact_forbidden_forever)));
        }
        if (canClearMessage) {
            actionItems.add(new MsgLongActionPopRvAdapter.ActionItem(StringUtils.getString(R.string.contact_message_clear), R.color.color_F93A2F));
        }

        attachPopup = new MsgLongActionPop(this, actionItems)
                .setOnActionClickListener(new MsgLongActionPop.OnActionClickListener() {
                    @Override
                    public void onActionClick(int position, MsgLongActionPopRvAdapter.ActionItem item) {
                        // Entries carry no id, so dispatch compares the tapped text with the same
                        // localized strings used to build them; any other text is taken as the
                        // mention entry.
                        if (item == null ||
                                TextUtils.isEmpty(item.getText())) {
                            return;
                        }

                        if (item.getText().equals(StringUtils.getString(R.string.contact_forbidden_forever))) {
                            showForbidMemberDialog(msgBean);
                        } else if (item.getText().equals(StringUtils.getString(R.string.contact_message_clear))) {
                            showClearMessagePopup(msgBean);
                        } else {
                            ((ActivityChatBinding) mBinding).chatBottomBar.applyMentionIfReady(msgBean.getFromRealUid(), msgBean.getFromRealName());
                        }
                    }
                });
        // The shadow background is used only in light mode; back press does not close the popup,
        // but a tap outside does.
        new Popups.Builder(this)
                .darkTheme(UiModeUtil.isDarkMode(this))
                .hasShadowBg(!UiModeUtil.isDarkMode(this))
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(true)
                .atView(anchorView)
                .asCustom(attachPopup)
                .show();
    }

    /**
     * Sends a forbid update for this one uid in the current group; failure hides any dialog and
     * shows the mapped error text, success shows a toast.
     */
    private void forbidMemberForever(GroupMember member) {
        String memberUid = member.getUserUid();

        ChatHistoryManager.getInstance().updateMemberForbid(
                chatId,
                1,
                -1,
                CollectionUtils.newArrayList(memberUid),
                new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.showToast(R.string.business_code_10000);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        GroupChatActivity.this.hideDialog();
                        ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(code, message));
                    }
                });
    }

    /**
     * Re-checks the rules of canManageMessage with the sender looked up again in GroupMemberCache,
     * then asks for confirmation before forbidding.
     */
    private void showForbidMemberDialog(MsgBean msgBean) {
        if (msgBean == null) {
            return;
        }
        if (msgBean.isMeSend()) {
            return;
        }
        if (msgBean.getGroupMemberRole() == 3) {
            return;
        }

        int roleInGroup = getGroupMemberRole();
        if (roleInGroup != 2 && roleInGroup != 1) {
            return;
        }

        GroupMember member = GroupMemberCache.getInstance().getMember(chatId, msgBean.getFromRealUid());
        // Role 2 may act on any cached member, role 1 only on members whose role is 0; e.g. role 1
        // against a member of role 1 returns without a dialog.
        boolean canRemove = (member != null) && (roleInGroup == 2 || (roleInGroup == 1 && member.getRole() == 0));
        if (!canRemove) {
            return;
        }

        CustomPopup popup = new CustomPopup(
                this,
                getString(R.string.contact_forbidden_forever_tips),
                ""
        );
        new Popups.Builder(this)
                .asCustom(popup)
                .show();
        // Registered right after show; both run on the UI thread, so no confirm tap can be handled
        // before the listener is set.
        popup.setOnConfirmClickListener(new CustomPopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                forbidMemberForever(member);
            }
        });
    }

    private void clearMemberMessages(GroupMember member) {
        String memberUid = member.getUserUid();

        // On success the member's messages are also removed locally through removeGroupUsersByUid,
        // so the list updates without a reload.
        ChatHistoryManager.getInstance().clearMemberMessages(chatId, CollectionUtils.newArrayList(memberUid), new ResultCallback() {
            @Override
            public void onFail(int code, String message) {
                GroupChatActivity.this.hideDialog();
                ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(code, message));
            }

            @Override
            public void onSuccess() {
                removeGroupUsersByUid(new String[]{memberUid});
                ToastUtils.showToast(R.string.business_code_10000);
            }
        });
    }

    /**
     * Same gate as showForbidMemberDialog, but the confirmation text names the sender and
     * confirming clears their messages.
     */
    private void showClearMessagePopup(MsgBean msgBean) {
        if (msgBean == null) {
            return;
        }
        if (msgBean.isMeSend()) {
            return;
        }
        if (msgBean.getGroupMemberRole() == 3) {
            return;
        }

        int roleInGroup = getGroupMemberRole();
        if (roleInGroup != 2 && roleInGroup != 1) {
            return;
        }

        GroupMember member = GroupMemberCache.getInstance().getMember(chatId, msgBean.getFromRealUid());
        boolean canClear = (member != null) && (roleInGroup == 2 || (roleInGroup == 1 && member.getRole() == 0));
        if (!canClear) {
            return;
        }

        CustomPopup popup = new CustomPopup(
                this,
                getString(R.string.contact_message_clear),
                getString(R.string.contact_message_clear_content, msgBean.getFromRealName())
        );
        new Popups.Builder(this)
                .asCustom(popup)
                .show();
        popup.setOnConfirmClickListener(new CustomPopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                clearMemberMessages(member);
            }
        });
    }

    private void applyMuteState(boolean isMuteAll, boolean muteTarget, long curTime, long muteStartTime) {
        // The keyboard is hidden and any running countdown stopped first, even when groupEntity is
        // still null and the method returns early.
        KeyboardUtils.hideSoftInput(((ActivityChatBinding) mBinding).chatBottomBar.getInput());

        cancelCountdown();
        if (groupEntity == null) {
            return;
        }

        // Branches are tried in order: mute-all blocks only role 0; a permanent single mute
        // (muteStartTime -1) or a timed one blocks every role except 2; anything else shows normal
        // input. Example: role 1 with mute-all and no personal mute falls to hidePrivateChat.
        if (isMuteAll && groupEntity.getUserGroupRole() == 0) {
            ((ActivityChatBinding) mBinding).chatBottomBar.showPrivateChat(getString(R.string.chat_group_estoppel));
        } else if (groupEntity.getUserGroupRole() != 2 && muteTarget && muteStartTime == -1) {
            ((ActivityChatBinding) mBinding).chatBottomBar.showPrivateChat(getString(R.string.chat_group_estoppel_single_forever));
        } else if (groupEntity.getUserGroupRole() != 2 && muteTarget && muteStartTime - curTime > 1000) {
            ((ActivityChatBinding) mBinding).chatBottomBar.showPrivateChat(getString(R.string.chat_group_estoppel_singling));
            // A timed mute with more than a second left, where muteStartTime is the countdown end;
            // e.g. curTime 10000 and muteStartTime 70000 leave 60000 ms, so the countdown starts.
            startEstoppelCountdown(muteStartTime);
        } else {
            ((ActivityChatBinding) mBinding).chatBottomBar.hidePrivateChat();
        }
    }

    /**
     * Runs on the Timer's own thread, once at once and then every 1000 ms, and posts each view
     * update to the UI thread.
     */
    private void startEstoppelCountdown(long endTime) {
        try {
            countdownTimer = new Timer();
            TimerTask countdownTask = new TimerTask() {
                @Override
                public void run() {
                    long currentTime = TimeFormatter.currentTime();
                    // Recomputed from the clock on each tick instead of decremented, so a late
                    // tick still shows the true remaining time.
                    long countdown = endTime - currentTime;
                    if (countdown > 1000) {
                        ThreadUtils.runOnUiThread(() -> showCountdown(countdown));
                    } else {
                        // With one second or less left, the mute is treated as over.
                        ThreadUtils.runOnUiThread(() -> finishCountdown());
                    }
                }

                private void showCountdown(long countdown) {
                    ((ActivityChatBinding) mBinding).chatBottomBar.setPrivateChatText(getString(R.string.chat_group_estoppel_singling) + " " + DurationFormatter.format(countdown));
                }

                private void finishCountdown() {
                    // Passing false and false reaches the hidePrivateChat branch, and
                    // applyMuteState also cancels this timer.
                    applyMuteState(false, false, 0, 0);
                }
            };
            countdownTimer.schedule(
                    countdownTask,
                    0,
                    1000
            );
        } catch (Exception ignore) {
        }
    }

    /**
     * Nulls the field after cancelling so a repeated call finds nothing to cancel.
     */
    private void cancelCountdown() {
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Asks the server whether the notice still exists before opening it; the loading dialog is
     * hidden on both success and failure.
     */
    private void checkAndOpenNotice(MsgBean noticeMsg) {
        if (noticeMsg == null) {
            return;
        }
        showLoadingDialog("");
        HttpClient.request(this, new GroupNoticeCheckApi().setNoticeId(noticeMsg.getNoticeID()), new HttpCallback<HttpData<Boolean>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<Boolean> result) {
                GroupChatActivity.this.hideDialog();
                // A null data value counts like false and shows the deleted-notice toast.
                if (result.getData() != null && result.getData()) {
                    GroupNoticeDetailActivity.start(GroupChatActivity.this, GroupChatActivity.this.chatId, noticeMsg.getNoticeID(), GroupChatActivity.this.getGroupMemberRole());
                } else {
                    ToastUtils.showToast(R.string.chat_group_notice_tips_delete);
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                GroupChatActivity.this.hideDialog();
            }
        });
    }

    private void showGroupNotice(GroupEntity.GroupNoticeDTO noticeDTO) {
        // A missing notice or an empty notice id hides and empties the banner and turns the
        // more-link off.
        if (noticeDTO == null || TextUtils.isEmpty(noticeDTO.getNoticeId())) {
            ((ActivityChatBinding) mBinding).areaGroupNotice.setVisibility(View.GONE);
            ((ActivityChatBinding) mBinding).tvGroupNotice.setText("");
            toggleMoreLink(false);
            return;
        }

        // The more-link turns on even in select mode, while the banner stays hidden until
        // onMultiSelectModeChanged shows it on leaving select mode.
        toggleMoreLink(true);

        if (messageAdapter != null && messageAdapter.isSelectMode()) {
            return;
        }

        ((ActivityChatBinding) mBinding).areaGroupNotice.setVisibility(View.VISIBLE);
        ((ActivityChatBinding) mBinding).tvGroupNotice.setText(GroupNoticeFormatter.format(noticeDTO));
    }

    private void refreshNoticeFromEntity() {
        // Reads groupEntity without a null check; its only caller is onGroupInfo, after the field
        // has been set.
        GroupEntity.GroupNoticeDTO noticeDTO = groupEntity.getGroupNotice();
        showGroupNotice(noticeDTO);
    }

    @Override
    public boolean isChatReady() {
        // Roles 1 and 2 skip the send-rate check; other roles need UserManager.canSendMessage to
        // pass, or they get a toast and false.
        if (getGroupMemberRole() == 2
                || getGroupMemberRole() == 1
                || UserManager.getInstance().canSendMessage(chatId)) {

        } else {
            ToastUtils.showToast(R.string.chat_send_msg_too_fast);
            return false;
        }

        // The send time is stored in UserManager, the cached entity and the conversation list so
        // each holds the same value.
        long sendTime = TimeFormatter.currentTime();
        UserManager.getInstance().setLastSendTime(chatId, sendTime);
        if (groupEntity != null) {
            groupEntity.setLocalSendTime(sendTime);
        }
        ConversationManager.getInstance().updateLocalSendTime(chatId, sendTime);

        return true;
    }

    @Override
    public void onLinkConnected() {
        // Same full refetch as the first load, with isCurrentQuit taken from the inform flag,
        // which reads false until the entity is loaded.
        fetchGroupEntity(true, true, true, !isInformEnabled());
    }

    @Override
    public boolean canUseLinks() {
        // Only roles 1 and 2 get link features; an unloaded entity reads as role 0.
        return getGroupMemberRole() == 1 ||
                getGroupMemberRole() == 2;
    }

    @Override
    public void onVoiceInput() {
        // Loads the group's members and opens the mention picker with them; nothing happens before
        // the entity loads, or in a private-chat group for role 0.
        if (groupEntity == null) {
            return;
        }
        if (groupEntity.isPrivateChat() &&
                getGroupMemberRole() == 0) {
            return;
        }

        ChatHistoryManager.getInstance().getGroupMembers(chatId, new GroupMembersCallback() {
            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(code, message));
            }

            @Override
            public void onSuccess(List<GroupMember> memberList) {
                // The fresh list is stored on the entity before the picker opens.
                groupEntity.setGroupMemberList(memberList);
                showAtPicker(memberList);
            }
        });
    }

    @Override
    public void onLinkChatItemClick(int position, ChatLinkRvAdapter.ChatLinkItem item) {
        // Link items of type 2 open the notice list, the same as tapping the banner.
        if (item.getType() == 2) {
            onCardClick(null);
        } else {
            super.onLinkChatItemClick(position, item);
        }
    }

    @Override
    public void onCardClick(MsgBean msgBean) {
        if (groupEntity == null) {
            return;
        }

        // A message opens its notice after the existence check; null opens the full notice list
        // with the user's role.
        if (msgBean != null) {
            checkAndOpenNotice(msgBean);
        } else {
            GroupNoticeListActivity.start(this, chatId, getGroupMemberRole());
        }
    }

    @Override
    public void onMultiSelectModeChanged(boolean isSelectMode) {
        if (groupEntity == null) {
            return;
        }

        // Acts only when a notice with an id exists: the banner is hidden while selecting and
        // restored with its formatted text afterwards.
        GroupEntity.GroupNoticeDTO noticeDTO = groupEntity.getGroupNotice();
        if (noticeDTO == null || TextUtils.isEmpty(noticeDTO.getNoticeId())) {
            return;
        }

        if (!isSelectMode) {
            ((ActivityChatBinding) mBinding).areaGroupNotice.setVisibility(View.VISIBLE);
            ((ActivityChatBinding) mBinding).tvGroupNotice.setText(GroupNoticeFormatter.format(noticeDTO));

        } else {
            ((ActivityChatBinding) mBinding).areaGroupNotice.setVisibility(View.GONE);
            ((ActivityChatBinding) mBinding).tvGroupNotice.setText("");
        }
    }

    @Override
    public void onMoreClick() {
        // Opened for a result so onForwardResult can reload after history is cleared.
        settingLauncher.launch(GroupChatSettingActivity.createIntent(GroupChatActivity.this, chatId, chatName, chatAvatar));
    }

    private void onNoticeCloseClick(View v) {
        // Marks the notice read on the server and hides the banner at once without waiting; the
        // entity's read status changes only when the reply succeeds.
        if (groupEntity != null && groupEntity.getGroupNotice() != null) {
            ChatHistoryManager.getInstance().markNoticeRead(
                    groupEntity.getGroupId(),
                    groupEntity.getGroupNotice().getNoticeId(),
                    new GroupNoticeReadCallback(this)
            );
            ((ActivityChatBinding) mBinding).areaGroupNotice.setVisibility(View.GONE);
        }
    }

    private void onNoticeClick(View v) {
        onCardClick(null);
    }

    private void setGroupAvatar(String avatarUrl) {
        // Keeps chatAvatar and the cached entity in step; a null entity only updates chatAvatar.
        chatAvatar = avatarUrl;
        if (groupEntity != null) {
            groupEntity.setGroupAvatar(avatarUrl);
        }
    }

    /**
     * Shows the name with an optional "(count)" suffix: the count appears when the
     * show-member-count setting is "true", when the boot config exists and its count flag is not
     * 1, or for roles 1 and 2.
     */
    private void setGroupName(String groupName) {
        this.chatName = groupName;
        String desc;
        String ext = "";
        if (groupEntity != null) {
            groupEntity.setGroupName(groupName);

            if ("true".equals(UserManager.getInstance().getShowMemberCount())) {
                ext = "(" + groupEntity.getMemberCount() + ")";
            } else {
                BootInfo bootInfo = UserManager.getInstance().getBootInfo();
                // Unlike updateNetCall, a missing boot config here hides the count for roles other
                // than 1 and 2.
                boolean show = bootInfo != null &&
                        bootInfo.getConfigInfo() != null &&
                        bootInfo.getConfigInfo().getOnlyAllowAdminViewGroupPersonCount() != 1;
                if (show || getGroupMemberRole() == 2 || getGroupMemberRole() == 1) {
                    ext = "(" + groupEntity.getMemberCount() + ")";
                }
            }
            desc = groupName + ext;
        } else {
            desc = groupName;
        }
        headerNicknameText.setText(desc);

        // Without a suffix, the plain text set above stays as it is.
        if (TextUtils.isEmpty(ext)) {
            return;
        }
        String finalExt = ext;
        // Example: name "Team" with 12 members first shows "Team(12)", then on a later pass of the
        // UI loop setNameWithSuffix lays out name and suffix in the view.
        headerNicknameText.post(new Runnable() {
            @Override
            public void run() {
                ChatUtils.setNameWithSuffix(headerNicknameText, groupName, finalExt, 0);
            }
        });
    }

    private void setMessageInform(boolean isInform) {
        // Updates only the cached entity; with no entity loaded the change is dropped.
        if (groupEntity != null) {
            groupEntity.setMessageInform(isInform);
        }
    }

    private void setInformStatus(boolean isInform) {
        // Same as setMessageInform: only the cached entity's flag changes, and isInformEnabled
        // reads it.
        if (groupEntity != null) {
            groupEntity.setIsGroupInformStatus(isInform);
        }
    }

    private void updateNetCall(boolean isOpen) {
        // With calls enabled in the boot config, roles 1 and 2 may always call and other roles
        // only while isOpen is false; e.g. role 0 with isOpen true gives callAllowed false. With
        // calls disabled in the config, the entity's flag is forced off and callAllowed is false.
        BootInfo bootInfo = UserManager.getInstance().getBootInfo();
        // Calls count as enabled when the boot config is missing
        if (!(bootInfo != null &&
                bootInfo.getConfigInfo() != null &&
                bootInfo.getConfigInfo().getEnableAudioAndVideoCalls() != 1)) {
            if (groupEntity != null) {
                groupEntity.setNetCall(isOpen);
            }

            callAllowed = (getGroupMemberRole() == 2 ||
                    getGroupMemberRole() == 1) || !isOpen;
        } else {
            if (groupEntity != null) {
                groupEntity.setNetCall(false);
            }

            callAllowed = false;
        }

        ((ActivityChatBinding) mBinding).chatBottomBar.setMenuVisibility(1001, callAllowed);
        ((ActivityChatBinding) mBinding).chatBottomBar.setMenuVisibility(1002, callAllowed);

        // Panel visibility depends on callAllowed, so it is re-evaluated after every change here.
        updateCallPanelVisibility();
    }

    private void refreshGroupEntity(boolean queryMute) {
        // A refetch without notice or call info; queryMute decides whether mute state is reloaded
        // too.
        fetchGroupEntity(queryMute, false, false, false);
    }

    private void queryMuteStatus() {
        // A failed query leaves the current bottom bar and countdown untouched.
        ChatHistoryManager.getInstance().queryMuteStatus(chatId, new MuteStatusCallback() {
            @Override
            public void onMuteStatus(boolean isMuteAll, boolean muteTarget, long curTime, long muteStartTime) {
                applyMuteState(isMuteAll, muteTarget, curTime, muteStartTime);
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    private void setPrivateChat(boolean isPrivate) {
        if (groupEntity != null) {
            groupEntity.setPrivateChat(isPrivate);
        }
    }

    /**
     * Central group refresh: each flag turns on one follow-up step, and isCurrentQuit is passed to
     * showExitDialog when the group cannot be used.
     */
    private void fetchGroupEntity(boolean queryMute, boolean fetchNotice, boolean fetchCallInfo, boolean isCurrentQuit) {
        ChatHistoryManager.getInstance().getGroupInfo(chatId, new GroupInfoCallback() {
            @Override
            public void onGroupInfo(GroupEntity entity) {
                groupEntity = entity;
                // Each message header follows the group's active flag, so the whole adapter is
                // redrawn.
                messageAdapter.setShowHeader(groupEntity.getIsActiveEnabled());
                messageAdapter.notifyDataSetChanged();

                long groupTime = entity.getCanMsgTime();
                // A non-zero time that differs from the stored one triggers scheduleDelete once
                // and is then stored, so the same value never triggers twice; e.g. stored 0 and
                // group 5000 schedules, then stores 5000.
                if (groupTime != 0 &&
                        UserManager.getInstance().getCanMsgTime(chatId) != groupTime) {
                    scheduleDelete(groupTime, 0);
                    UserManager.getInstance().setCanMsgTime(chatId, groupTime);
                }

                // Links, header name, avatar and call state are refreshed on every reply; the
                // flagged steps follow.
                updateLinkViews();
                setGroupName(entity.getGroupName());
                setGroupAvatar(entity.getGroupAvatar());
                updateNetCall(entity.isNetCall());
                if (queryMute) {
                    queryMuteStatus();
                }
                if (fetchNotice) {
                    refreshNoticeFromEntity();
                }

                if (fetchCallInfo) {
                    fetchCallInfo();
                }
                // Role 0 never sees the schedule-delete button.
                scheduleDeleteButton.setVisibility(entity.getUserGroupRole() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onGroupError(GroupEntity entity, int statusCode) {
                // The error callback may still carry an entity; when it does, links, name and call
                // state come from it, and the delete button is hidden either way.
                groupEntity = entity;
                if (groupEntity != null) {
                    updateLinkViews();
                    setGroupName(entity.getGroupName());
                    updateNetCall(entity.isNetCall());
                }
                scheduleDeleteButton.setVisibility(View.GONE);

                // -4, -2 and -1 show exit dialogs with different texts, -3 only shows a tip and
                // keeps the screen, and other codes do nothing more.
                switch (statusCode) {
                    case -4:
                        GroupChatActivity.this.showExitDialog(StringUtils.getString(R.string.chat_group_error_not_in), isCurrentQuit);
                        break;
                    case -3:
                        GroupChatActivity.this.showTips(StringUtils.getString(R.string.chat_group_error_interdiction));
                        break;
                    case -2:
                        GroupChatActivity.this.showExitDialog(StringUtils.getString(R.string.chat_msg_group_del_already), isCurrentQuit);
                        break;
                    case -1:
                        GroupChatActivity.this.showExitDialog(StringUtils.getString(R.string.business_code_41002), isCurrentQuit);
                        break;
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Falls back to the name passed in the intent when the request fails.
                setGroupName(chatName);
                updateLinkViews();
            }
        });
    }

    private void fetchCallInfo() {
        // Asks for the biz kind when newCallMode is false; the reply's isBiz flag picks the show
        // method, and each one rejects events of the other mode.
        ChatHistoryManager.getInstance().getGroupCallInfo(chatId, !newCallMode, new CallInfoCallback() {
            @Override
            public void onFail(int code, String message) {

            }

            @Override
            public void onCallInfo(boolean isBiz, ICallEvent event) {
                if (isBiz) {
                    showBizCall((BizCallEvent) event);
                } else {
                    showNotifyCall((GroupCallNotifyEvent) event);
                }
            }
        });
    }

    private void showBizCall(BizCallEvent event) {
        // In notify mode or with a null event the stored biz event is cleared; events for another
        // chat are ignored.
        if (newCallMode || event == null) {
            bizCallEvent = null;
            return;
        }

        if (!chatId.equals(event.getChatId())) {
            return;
        }
        // The probe carries only the current uid; when the room already holds a matching member,
        // the panel is not shown and the event is not stored.
        CallMemberDTO callMemberDTO = new CallMemberDTO();
        callMemberDTO.setId(currentUser == null ? "" : currentUser.getUserUid());
        if (event.getRoomUsers().contains(callMemberDTO)) {
            return;
        }

        // Stored before the select-mode check so onChatLayoutChanged can show it later; while
        // selecting, the panel stays hidden.
        this.bizCallEvent = event;
        if (messageAdapter != null && messageAdapter.isSelectMode()) {
            ((ActivityChatBinding) mBinding).areaCallPanel.setVisibility(View.GONE);
            return;
        }
        ((ActivityChatBinding) mBinding).areaCallPanel.getHeaderLayout().findViewById(R.id.iv_call_header_mode)
                .setBackgroundResource(
                        event.isVideo() ? R.drawable.ic_call_video : R.drawable.ic_call_audio
                );

        // The room list becomes the adapter's data, which later join and leave updates edit in
        // place.
        callPanelAdapter.setList(event.getRoomUsers());
        updateCallPanelVisibility();
        updateCallHeaderText(event.isVideo());
    }

    private void showNotifyCall(GroupCallNotifyEvent event) {
        // Notify counterpart of showBizCall with the same rules; mode 0 picks the video icon and
        // header text.
        if (!newCallMode || event == null) {
            notifyCallEvent = null;
            return;
        }

        if (!chatId.equals(event.getChat_id())) {
            return;
        }
        CallMemberDTO callMemberDTO = new CallMemberDTO();
        callMemberDTO.setId(currentUser == null ? "" : currentUser.getUserUid());
        if (event.getParticipantDTOs().contains(callMemberDTO)) {
            return;
        }

        this.notifyCallEvent = event;
        if (messageAdapter != null && messageAdapter.isSelectMode()) {
            ((ActivityChatBinding) mBinding).areaCallPanel.setVisibility(View.GONE);
            return;
        }
        ((ActivityChatBinding) mBinding).areaCallPanel.getHeaderLayout().findViewById(R.id.iv_call_header_mode)
                .setBackgroundResource(
                        event.getMode() == 0 ? R.drawable.ic_call_video : R.drawable.ic_call_audio
                );

        callPanelAdapter.setList(event.getParticipantDTOs());
        updateCallPanelVisibility();
        updateCallHeaderText(event.getMode() == 0);
    }

    private void updateCallPanelVisibility() {
        // Hidden when calls are not allowed or no members are listed.
        if (!callAllowed ||
                callPanelAdapter.getData().isEmpty()) {
            ((ActivityChatBinding) mBinding).areaCallPanel.setVisibility(View.GONE);
        } else {
            ((ActivityChatBinding) mBinding).areaCallPanel.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void updateCallMembersFromNotify(GroupCallNotifyEvent event, MsgBean msgBean, boolean isJoin) {
        // Only the notify path applies here, and only for this chat.
        if (!newCallMode) {
            return;
        }
        if (!chatId.equals(event.getChat_id())) {
            return;
        }

        // Without a stored event or with the panel hidden there is no list to edit, so the whole
        // call info is fetched instead.
        if (notifyCallEvent == null ||
                ((ActivityChatBinding) mBinding).areaCallPanel.getVisibility() != View.VISIBLE) {
            fetchCallInfo();
            return;
        }

        // The member is built from the message sender; a join adds it only when absent, a leave
        // removes a matching entry.
        CallMemberDTO callMemberDTO = new CallMemberDTO();
        callMemberDTO.setId(msgBean.getFromRealUid());
        callMemberDTO.setName(msgBean.getFromNickName());
        callMemberDTO.setAvatar(msgBean.getFromAvatar());
        if (isJoin && !callPanelAdapter.getData().contains(callMemberDTO)) {
            callPanelAdapter.getData().add(callMemberDTO);
        } else if (!isJoin) {
            callPanelAdapter.getData().remove(callMemberDTO);
        }
        callPanelAdapter.notifyDataSetChanged();
        // If the last member left, updateCallHeaderText clears the panel; e.g. one listed member
        // and a leave message give size 0 and a cleared panel.
        updateCallHeaderText(event.getMode() == 0);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void updateCallMembersFromBiz(BizCallEvent event, boolean isJoin) {
        if (newCallMode) {
            return;
        }
        if (!chatId.equals(event.getChatId())) {
            return;
        }

        if (bizCallEvent == null ||
                ((ActivityChatBinding) mBinding).areaCallPanel.getVisibility() != View.VISIBLE) {
            fetchCallInfo();
            return;
        }

        // Without operated users nothing changes, and the header text is not refreshed.
        if (event.getOperatedUsers() == null) {
            return;
        }

        // Each operated user is added when absent or removed, then the grid is redrawn once.
        for (CallMemberDTO operatedUser : event.getOperatedUsers()) {
            if (isJoin && !callPanelAdapter.getData().contains(operatedUser)) {
                callPanelAdapter.getData().add(operatedUser);
            } else if (!isJoin) {
                callPanelAdapter.getData().remove(operatedUser);
            }
        }

        callPanelAdapter.notifyDataSetChanged();
        updateCallHeaderText(event.isVideo());
    }

    private void updateCallHeaderText(boolean isVideo) {
        // An empty list ends the call display; the text below is still set, with a count of 0.
        if (callPanelAdapter.getData().size() == 0) {
            clearCallPanel();
        }
        TextView tvContent = ((ActivityChatBinding) mBinding).areaCallPanel.getHeaderLayout().findViewById(R.id.tv_call_header_content);
        // The member count is formatted into the video or voice string.
        tvContent.setText(StringUtils.getString(isVideo ?
                R.string.chat_call_on_video_call :
                R.string.chat_call_on_voice_call, callPanelAdapter.getData().size()));
    }

    /**
     * Forgets both events, so startGroupCall no longer reports an existing call, then hides the
     * panel and empties the adapter's list.
     */
    private void clearCallPanel() {
        notifyCallEvent = null;
        bizCallEvent = null;

        ((ActivityChatBinding) mBinding).areaCallPanel.hide(true);
        ((ActivityChatBinding) mBinding).areaCallPanel.setVisibility(View.GONE);
        callPanelAdapter.getData().clear();
    }

    private void showAtPicker(List<GroupMember> memberList) {
        // A null list from the member fetch is reported as a toast.
        if (memberList == null) {
            ToastUtils.showToast(R.string.chat_message_toast_get_group_member_fail);
            return;
        }

        List<MessageAtPickerPopup.AtMember> list = new CopyOnWriteArrayList<>();
        // The first entry uses id "-1" for the mention-all choice; members of role 3 are left out.
        list.add(new MessageAtPickerPopup.AtMember("-1", null, getString(R.string.chat_group_at_all)));
        for (GroupMember member : memberList) {
            if (member.getRole() == 3) continue;
            list.add(new MessageAtPickerPopup.AtMember(member.getUserUid(), member.getUserAvatar(), member.getUserNickname(), member.getRealSendName(), member.getNicknameInGroup(), member.getRoleName(), member.getRoleNameEn(),member.getHeadWearUrl()));
        }

        // The popup is built once and keeps its pick callback; later calls only swap its items.
        if (atPickerPopup == null) {
            atPickerPopup = new MessageAtPickerPopup(this, list, chatId, picker -> {
                onAtMemberPicked(picker);
            });
        } else {
            atPickerPopup.setItems(list);
        }
        // The keyboard closes before the picker opens, and the picker does not reopen it.
        KeyboardUtils.hideSoftInput(getWindow());
        new Popups.Builder(this)
                .autoOpenSoftInput(false)
                .asCustom(atPickerPopup)
                .show();
    }

    private void replaceMessages(List<MsgBean> newMessages) {
        // Rebuilds msgFpMap from every message fp, so it covers exactly the new messages.
        msgFpMap.clear();
        messages.clear();
        for (int i = 0; i < newMessages.size(); i++) {
            msgFpMap.put(newMessages.get(i).getFp(), "1");
        }
        // The list was just cleared, so inserting at index 0 is the same as appending in the given
        // order.
        messages.addAll(0, newMessages);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean handleCustomMsg(MsgBean msgBean, String content) {
        // Recall messages with a back message type of 0 or less return true at once.
        if (msgBean.getMessageType() == MsgBean.TYPE_RECALL && msgBean.getBackMsgType() <= 0) {
            return true;
        }
        // Group call messages dispatch on the biz event status: 1 shows the call, 3, 4, 5, 7 and
        // 12 remove operated users, 9 and 10 add them, 11 clears the panel, and any other status
        // returns true.
        if (msgBean.getMessageType() == MsgBean.TYPE_GROUP_CALL) {
            switch (msgBean.getBizCallEvent().getStatus()) {
                case 1:
                    showBizCall(msgBean.getBizCallEvent());
                    return false;
                case 3:
                case 4:
                case 5:
                case 7:
                case 12:
                    updateCallMembersFromBiz(msgBean.getBizCallEvent(), false);
                    return true;
                case 9:
                case 10:
                    updateCallMembersFromBiz(msgBean.getBizCallEvent(), true);
                    return true;
                case 11:
                    clearCallPanel();
                    return false;
            }
            return true;
        }
        // Remaining messages dispatch on display type; many cases return !isInformEnabled(), so
        // their result follows the group's inform flag, which reads false until the entity loads.
        switch (msgBean.getDisplayType()) {
            case 219:
            case 208:
            case 213:
            case 2131:
                // These refetch the group with the notice banner but without mute or call info.
                fetchGroupEntity(false, true, false, false);
                return !isInformEnabled();
            case 220:
            case 232:
            case 2201:
                return !isInformEnabled();
            case 210:
                // Name and avatar changes take the new value from the system content's extra
                // field.
                setGroupName(msgBean.getSystemMsgContent().getExtra());
                return !isInformEnabled();

            case 231:
                setGroupAvatar(msgBean.getSystemMsgContent().getExtra());
                return !isInformEnabled();

            case 200:
                return !msgBean.getSystemMsgContent().isNeedDisplay();

            case 2121:
                setPrivateChat(false);
                return true;

            case 212:
                setPrivateChat(true);
                return true;

            // 2341 and 234 turn the group's call switch off and on, after which updateNetCall
            // recomputes callAllowed and the panel.
            case 2341:
                updateNetCall(false);
                return true;
            case 234:
                updateNetCall(true);
                return true;

            case 215:
            case 2044:
            case 204:
            case 2042:
            case 2151:
                dismissQuitTips();
                // falls through
            case 203:
            case 2032:
            case 2152:
            case 2153:
            case 2154:
            case 2155:
                // Membership changes refresh the entity without mute and reload the member list in
                // ChatHistoryManager; chatId is checked first.
                refreshGroupEntity(false);
                if (chatId != null) {
                    ChatHistoryManager.getInstance().refreshGroupMembers(chatId, null);
                }
                return !msgBean.getSystemMsgContent().isNeedDisplay() || !isInformEnabled();

            case 206:
            case 211:
            case 2111:
                // These also reload mute state and replace the messages from the newest local
                // time.
                refreshGroupEntity(true);
                loadLatestMessages();
                return !msgBean.getSystemMsgContent().isNeedDisplay() || !isInformEnabled();

            case 207:
            case 2071:
            case 2212:
            case 2213:
                // Mute changes only re-query mute status; the entity is not refetched.
                queryMuteStatus();
                return !isInformEnabled();

            case 2091:
                dismissMsgPopup();
                return true;

            case 2061:
                refreshGroupEntity(true);
                loadLatestMessages();
                return true;

            case 209:
                showTips(StringUtils.getString(R.string.chat_group_error_interdiction));
                return true;

            case 504:
                // 504 shows a notify call, 5042 and 5043 add or remove the sender, and 5041 clears
                // the panel.
                showNotifyCall(msgBean.getSystemMsgContent().getExtraGroupCall());
                return false;
            case 5042:
                updateCallMembersFromNotify(msgBean.getSystemMsgContent().getExtraGroupCall(), msgBean, true);
                return true;
            case 5043:
                updateCallMembersFromNotify(msgBean.getSystemMsgContent().getExtraGroupCall(), msgBean, false);
                return true;
            case 5041:
                clearCallPanel();
                return false;

            case 2361:
                setMessageInform(false);
                return true;
            case 236:
                setMessageInform(true);
                return true;
            case 2041:
                // With the inform flag off, the chat is left and true is returned; with it on, an
                // exit dialog shows and false is returned.
                if (!isInformEnabled()) {
                    leaveChat();
                } else {
                    showExitDialog(StringUtils.getString(R.string.chat_msg_group_quite_already), false);
                    return false;
                }
                return true;
            case 205:
                if (!isInformEnabled()) {
                    leaveChat();
                } else {
                    showExitDialog(StringUtils.getString(R.string.chat_msg_group_del_already), false);
                    return false;
                }
                return true;
            case 2031:
                // 2031 always shows the exit dialog and returns false, whatever the inform flag.
                showExitDialog(StringUtils.getString(R.string.chat_msg_group_quit_by_me), false);
                return false;
            case 238:
                // 238 and 2381 only set the inform flag on the cached entity, which changes what
                // the flag-dependent cases return.
                setInformStatus(true);
                return true;
            case 2381:
                setInformStatus(false);
                return true;
            default:
                return false;
        }
    }

    private boolean isInformEnabled() {
        // False while the entity is not loaded.
        return groupEntity == null ? false : groupEntity.isGroupInformStatus();
    }

    @Override
    public void onAvatarLongPress(View view, MsgBean msgBean) {
        // For own messages the local user's uid is looked up, so member refers to the sender
        // either way.
        String memberUid = msgBean.isMeSend() ? UserSession.getUserUid() : msgBean.getFromRealUid();
        GroupMember member = GroupMemberCache.getInstance().getMember(chatId, memberUid);

        // Mention needs a cached member, another sender, and a sender role other than 3.
        boolean canAt = member != null &&
                !msgBean.isMeSend() &&
                msgBean.getGroupMemberRole() != 3;
        // Forbid and clear share one rule, so both entries appear together or neither does.
        boolean canRemoveMember = canManageMessage(msgBean, member);
        boolean canClearMessage = canManageMessage(msgBean, member);
        showMessageActionPopup(view, canAt, canRemoveMember, canClearMessage, msgBean, member);
    }

    @Override
    public void onQuoteClick(MsgBean msgBean) {
        if (groupEntity == null) {
            return;
        }

        String memberUid = msgBean.isMeSend() ? UserSession.getUserUid() : msgBean.getFromRealUid();
        GroupMember member = GroupMemberCache.getInstance().getMember(chatId, memberUid);

        if (msgBean.getGroupMemberRole() == 3) return;
        // member comes from the cache, and a missing member or a roleId of 0 stops
        // navigation.
        if (member == null || member.getRoleId() == 0) {
            return;
        }

        // Private-chat groups stop role 0 from opening profiles unless the visitor-closed setting
        // is "true"; e.g. setting "false", private chat and role 0 return without opening.
        final String VISITOR_CLOSED = "true";
        if (!VISITOR_CLOSED.equals(UserManager.getInstance().getVisitorClosed()) &&
                groupEntity.isPrivateChat() &&
                getGroupMemberRole() == 0) {
            return;
        }

        // Launched through contactLauncher, so a RESULT_OK reply reloads the newest messages.
        Intent intent = IntentFactory.create("com.dornetra.imsdk.contact.activity.ContactDetailActivity");
        intent.putExtra("userId", memberUid);
        intent.putExtra("groupId", chatId);
        contactLauncher.launch(intent);
    }

    @Override
    public void onMsgClick(MsgBean msgBean) {
        // The second value of the sender info pair is the user id; unlike onQuoteClick, no group
        // id is passed and no role check is made.
        Pair infoPair = ChatUtils.getSenderInfo(msgBean, true);
        Intent intent = IntentFactory.create("com.dornetra.imsdk.contact.activity.ContactDetailActivity");
        intent.putExtra("userId", (String) infoPair.second);
        contactLauncher.launch(intent);
    }

    @Override
    public int getGroupMemberRole() {
        // 0 while the entity is unloaded, so every role check in this class treats that state as
        // role 0.
        return groupEntity != null ? groupEntity.getUserGroupRole() : 0;
    }

    @Override
    public Pair<Boolean, Pair<Long, Long>> getGroupScoreInfo() {
        // Falls back to the base result until both the entity and the user's cached member exist;
        // otherwise returns the active flag with activity and daily scores.
        if (groupEntity == null) {
            return super.getGroupScoreInfo();
        }
        boolean groupIsActiveEnabled = groupEntity.isActiveEnabled();

        GroupMember member = GroupMemberCache.getInstance().getMember(chatId, userUid);
        if (member == null) {
            return super.getGroupScoreInfo();
        }
        long activityScore = member.getActivityScore();
        long dailyScore = member.getDailyScore();
        return new Pair<>(groupIsActiveEnabled, new Pair<>(activityScore, dailyScore));
    }

    /**
     * Shared rule for forbid and clear: not own, sender role not 3, local role 1 or 2, and a
     * cached member; role 2 may act on anyone, role 1 only on members of role 0. Example: role 2
     * against a role 1 member gives true.
     */
    private boolean canManageMessage(MsgBean msgBean, GroupMember member) {
        if (msgBean == null) {
            return false;
        }

        if (msgBean.isMeSend()) {
            return false;
        }
        if (msgBean.getGroupMemberRole() == 3) {
            return false;
        }

        int roleInGroup = getGroupMemberRole();
        if (roleInGroup != 2 && roleInGroup != 1) {
            return false;
        }

        return member != null &&
                (roleInGroup == 2 || (roleInGroup == 1 && member.getRole() == 0));
    }

    /**
     * Any RESULT_OK from a contact page reloads the newest messages into the list.
     */
    private ActivityResultLauncher contactLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                loadLatestMessages();
            }
        }
    });

    /**
     * Settings page results go to onForwardResult.
     */
    private ActivityResultLauncher<Intent> settingLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onForwardResult
    );

    /**
     * Reloads from scratch only when the result carries isClearHistory true; other results leave
     * the list as it is.
     */
    private void onForwardResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                boolean isClearHistory = intent.getBooleanExtra("isClearHistory", false);
                if (isClearHistory) {
                    loadMsgs(true, null);
                }
            }
        }
    }

    @Override
    public void reloadMsgs(boolean isFirstQuery) {
        // Only a position entry acts here, and only on the first query, where it locates the
        // target message with the fixed value 3.
        if (comeInWithPosition) {
            if (isFirstQuery) {
                locateMsg(positionMsgFp, positionMsgTime, 3);
            }
        }
    }

    @Override
    public void onHasPayPassword(boolean hasPayPassword) {
        // Uses setGroupName's visibility rule for the member count but passes the bare number, or
        // "" when it is hidden or the entity is unloaded.
        String desc;
        if (groupEntity != null) {
            if ("true".equals(UserManager.getInstance().getShowMemberCount())) {
                desc = String.valueOf(groupEntity.getMemberCount());
            } else {
                BootInfo bootInfo = UserManager.getInstance().getBootInfo();
                boolean show = bootInfo != null &&
                        bootInfo.getConfigInfo() != null &&
                        bootInfo.getConfigInfo().getOnlyAllowAdminViewGroupPersonCount() != 1;
                desc = (show || getGroupMemberRole() == 2 || getGroupMemberRole() == 1) ? String.valueOf(groupEntity.getMemberCount()) : "";
            }
        } else {
            desc = "";
        }
        ChatServices.getInstance().getChatInfoService().updateChatInfo(2, hasPayPassword, chatId, desc);
    }

    /**
     * Static class with an explicit activity reference; on success it sets the entity's current
     * notice to read status 1, on failure it shows the mapped error text.
     */
    private static class GroupNoticeReadCallback implements ResultCallback {
        private final GroupChatActivity activity;

        public GroupNoticeReadCallback(GroupChatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess() {
            activity.groupEntity.getGroupNotice().setReadStatus(1);
        }

        @Override
        public void onFail(int code, String message) {
            ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(code, message));
        }
    }
}
