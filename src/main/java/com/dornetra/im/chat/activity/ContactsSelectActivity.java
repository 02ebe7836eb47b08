/*
 * Lets the user pick recent chats, friends and groups as targets, then sends to them according to
 * the integer action from the intent: forward one message, forward several messages, recommend a
 * friend, or send a QR image. initView reads the intent and starts three background loads: recent
 * conversations, friend subsets and groups. Their sections are merged into one tree only after all
 * three have reported through countLoadedPart. Selection state lives on shared SecondNode objects,
 * and the tree adapter's listener mirrors it into selectedNodes, which the chip row, search list
 * and send paths read. Confirming runs a local group-permission check, then a server pre-check,
 * then the send method for the action; failures go to an error popup that can deselect them and
 * retry.
 */
package com.dornetra.im.chat.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.racing.models.BootInfo;
import com.dornetra.base.view.custom.RecycleViewDivider;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.ForwardGroupPeasonAdapter;
import com.dornetra.im.chat.adapter.ForwardGroupSelectedAdapter;
import com.dornetra.im.chat.adapter.ForwardNodeAdapter;
import com.dornetra.im.chat.databinding.ActivityContactSelectBinding;
import com.dornetra.im.chat.pop.MessageForwardConfirmPopup;
import com.dornetra.im.chat.pop.MessageForwardErrorPopup;
import com.dornetra.im.chat.pop.QrShareConfirmPopup;
import com.dornetra.im.chat.pop.RecommendFriendConfirmPopup;
import com.dornetra.imsdk.contact.adapter.ContactSubsetAdapter;
import com.dornetra.imsdk.contact.bean.FirstNode;
import com.dornetra.imsdk.contact.bean.SecondNode;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.model.ContactEntity;
import com.dornetra.imsdk.contact.model.SubsetEntity;
import com.dornetra.imsdk.db.greendao.ConversationEntity;
import com.dornetra.imsdk.db.greendao.GroupEntity;
import com.dornetra.base.http.HttpData;
import com.dornetra.imsdk.http.api.MessageForwardPreCheckApi;
import com.dornetra.imsdk.http.api.RecommendFriendApi;
import com.dornetra.imsdk.netty.model.ImageMsgContent;
import com.dornetra.imsdk.netty.model.MergeForwardMessage;
import com.dornetra.imsdk.netty.model.MsgBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import unnamed.ChatHistoryManager;
import unnamed.ConversationCallback;
import unnamed.ErrorMessageHelper;
import unnamed.ForwardCallback;
import unnamed.ForwardRequest;
import unnamed.FriendStatusManager;
import unnamed.GroupDbManager;
import unnamed.GsonProvider;
import unnamed.EventBus;
import unnamed.MessageStatusManager;
import unnamed.Popups;
import unnamed.PreCheckCallback;
import unnamed.RecommendListener;
import unnamed.TimeFormatter;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * 转发、推荐，选择联系人Activity
 */
@SuppressLint({"NotifyDataSetChanged"})
public class ContactsSelectActivity extends BaseActivity<ActivityContactSelectBinding> {

    public int unsetAction = -1;
    // Chooses the whole flow. initView reads it from the intent with 274 as the default, and
    // onConfirmClick2 and forwardToTargets branch on it, so any value other than 274, 275 or 276
    // takes the QR sharing path.
    public int action = 274;// 274 单条转发，275 多条转发，276 推荐好友，其他 二维码分享
    public String userUid;//自己的UID
    public ImageView backButton;
    public TextView titleView;
    public TextView rightTextView;

    // Messages for action 275, loaded by fingerprint in initView. When the messages are not
    // merged, its size is also the per-target message count sent to the server pre-check.
    public ArrayList<MsgBean> forwardMsgList = new ArrayList<>();

    // The single message for action 274, read from chat history; initView finishes the screen when
    // it cannot be found.
    public MsgBean forwardMsg;
    public String chatId;
    public String recommendId;
    public String recommendName;
    // True when the source chat is a group. It is passed to the forward calls and decides the
    // merged record's title and type.
    public boolean isGroupMsg;
    // Only used for action 275: true sends one combined record per target, false forwards each
    // message separately.
    public boolean isMergeMsg;
    public boolean isFileHelper;
    public String qrPath;//二维码分享图路径
    public String ossConfigType;

    // Drives the sectioned tree and decides what counts as selected; its selection listener copies
    // the selection into selectedNodes.
    public ForwardNodeAdapter nodeAdapter;
    public MessageForwardConfirmPopup.ForwardRvAdapter selectedRvAdapter;
    public ForwardGroupSelectedAdapter groupSelectedAdapter;
    // Shows searchResults, which holds the same SecondNode objects as the tree sections, so
    // toggling a result here changes the tree's selection state too.
    public ForwardGroupPeasonAdapter searchAdapter;
    // These three lists are filled by separate background loads. Once all three have reported,
    // they are merged into resultNodes in the order recent, groups, subsets.
    public List<FirstNode> recentNodes = new ArrayList<>();
    public List<FirstNode> subsetNodes = new ArrayList<>();
    public List<FirstNode> groupNodes = new ArrayList<>();
    public List<FirstNode> resultNodes = new ArrayList<>();
    public List<SecondNode> searchResults = new ArrayList<>();
    // Shared by reference with the chip adapters, so it is cleared and refilled in place rather
    // than reassigned. preCheckAndForward also removes from it any targets that fail the local
    // group check.
    public List<SecondNode> selectedNodes = new ArrayList<>();
    public List<SecondNode> expandedNodes = new ArrayList<>();
    // Counts how many of the three loading parts have finished; the value 3 triggers the one-time
    // merge into the tree.
    public int loadedPartCount = 0;
    // Registered on the event bus at the end of initView and unregistered in onDestroy. When a
    // recommendation message reports its send status, it records that status by target and
    // fingerprint, closes the loading dialog, toasts success and ends the screen.
    public RecommendListener recommendListener = new RecommendListener() {
        @Override
        public void onRecommendSent(MsgBean msgBean, int status) {
            MessageStatusManager.getInstance().updateStatus(msgBean.getTargetId(),
                    msgBean.getFp(), status);
            hideDialog();
            ToastUtils.showRes(R.string.chat_message_toast_recommend_friend_success);
            finish();
        }
    };
    // Targets rejected by the local group check, each wrapped as a pre-check response with code
    // -9999 so the error popup can list them beside server failures. Only the error popup's
    // confirm handlers clear it.
    public List<MessageForwardPreCheckApi.Response> failedResponses = new ArrayList<>();

    @Override
    public void initView() {
        // When no boot info is available, the config type falls back to "0".
        BootInfo bootInfo = UserManager.getInstance().getBootInfo();
        if (bootInfo != null) {
            ossConfigType = bootInfo.getConfigInfo().getOss_config_type();
        } else {
            ossConfigType = "0";
        }
        userUid = UserManager.getInstance().getLoginUser().getUserUid();
        action = getIntent().getIntExtra("action", 274);
        // A single forward needs a non-blank chat id and message fingerprint. Without them the
        // screen shows a load error and finishes before any view or loader is set up.
        if (action == 274) {
            chatId = getIntent().getStringExtra("chatId");
            String msgFp = getIntent().getStringExtra("msgFp");
            if (msgFp == null || TextUtils.isEmpty(msgFp.trim()) || chatId == null || TextUtils.isEmpty(chatId.trim())) {
                ToastUtils.showRes(R.string.chat_message_toast_forward_load_error);
                finish();
                return;
            }
            // A fingerprint that resolves to no stored message also ends the screen.
            forwardMsg = ChatHistoryManager.getInstance().getMessage(chatId, msgFp);
            if (forwardMsg == null) {
                ToastUtils.showRes(R.string.chat_message_toast_forward_load_error);
                finish();
                return;
            }
            isGroupMsg = getIntent().getBooleanExtra("isGroupMsg", false);
            // For a one-to-one source message, the sender's name and disable status are refreshed
            // from the local friend record before forwardMsg reaches MessageForwardConfirmPopup.
            // When no record exists, the message keeps its stored values.
            if (!isGroupMsg) {
                ContactEntity contactEntity = ContactDaoManager.getInstance().getFriend(userUid, forwardMsg.getFromRealUid());
                if (contactEntity != null) {
                    forwardMsg.setFromNickName(contactEntity.getNickNameOrRemark());
                    forwardMsg.setFromDisableStatus(contactEntity.getDisableStatus());
                }
            }
        } else if (action == 275) {
            //多条转发
            chatId = getIntent().getStringExtra("chatId");
            ArrayList<String> msgFpList = getIntent().getStringArrayListExtra("msgFpList");
            // The multi-message case needs a non-empty fingerprint list and a non-blank chat id.
            // If the history lookup then returns no messages, the screen also ends.
            if (msgFpList == null || msgFpList.isEmpty() || chatId == null || TextUtils.isEmpty(chatId.trim())) {
                ToastUtils.showRes(R.string.chat_message_toast_forward_load_error);
                finish();
                return;
            }
            forwardMsgList.addAll(ChatHistoryManager.getInstance().getMessages(chatId, msgFpList));
            if (forwardMsgList == null || forwardMsgList.isEmpty()) {
                ToastUtils.showRes(R.string.chat_message_toast_forward_load_error);
                finish();
                return;
            }
            isGroupMsg = getIntent().getBooleanExtra("isGroupMsg", false);
            isMergeMsg = getIntent().getBooleanExtra("isMergeMsg", false);
            isFileHelper = getIntent().getBooleanExtra("isFileHelper", false);
        } else if (action == 276) {
            // Recommendation takes the recommended user's id and name from the intent; the name is
            // later shown in the confirmation popup.
            recommendId = getIntent().getStringExtra("recommendId");
            recommendName = getIntent().getStringExtra("recommendName");
        } else {//二维码分享
            qrPath = getIntent().getStringExtra("qrPath");
        }
        backButton = mBinding.getRoot().findViewById(R.id.header_left_back_iv);
        titleView = mBinding.getRoot().findViewById(R.id.header_title_tv);
        rightTextView = mBinding.getRoot().findViewById(R.id.header_right_tv);
        titleView.setText(getString(action == 274 ? R.string.chat_contacts_select_forward : R.string.chat_contacts_select_recommend));
        selectedRvAdapter = new MessageForwardConfirmPopup.ForwardRvAdapter(R.layout.item_contacts_select_seleted_rv, selectedNodes);
        mBinding.rvSelected.setAdapter(selectedRvAdapter);
        RecycleViewDivider dividerForwardResources = new RecycleViewDivider(
                getApplicationContext(),
                LinearLayoutManager.HORIZONTAL,
                R.drawable.divider_forward_popup, false);
        mBinding.rvSelected.addItemDecoration(dividerForwardResources);

        // The loading dialog stays up until countLoadedPart has seen all three parts. Loading can
        // start before initAdapter because every part reports back through the UI thread, which
        // only runs after initView has created nodeAdapter.
        showLoadingDialog("");
        loadInitialData();
        initAdapter();
        // Must follow initAdapter because it reads nodeAdapter. With nothing selected yet, it
        // disables the confirm button.
        updateSelectedCount();
        EventBus.getInstance().register(recommendListener);
    }

    public final void initAdapter() {
        nodeAdapter = new ForwardNodeAdapter(false);
        nodeAdapter.setSelectionListener(new ForwardNodeAdapter.SelectionListener() {
            @Override
            public void onFirstNodeClick(FirstNode item) {
                if (item.isSelected()) {
                    item.setSelected(false);
                    item.getChildNode().forEach(element -> unselectChild(element));
                } else {
                    int[] selectableCount = {0};
                    item.getChildNode().forEach(element -> {
                        SecondNode secondNode = (SecondNode) element;
                        if (!secondNode.isSelected() && secondNode.isEnabled()) {
                            selectableCount[0]++;
                        }
                    });
                    item.setSelected(true);
                    item.getChildNode().forEach(element -> selectIfEligible(element));
                }
                nodeAdapter.refreshSelection();
            }

            @Override
            public void onChildNodeClick(BaseNode baseNode) {
                SecondNode secondNode = (SecondNode) baseNode;
                if (!secondNode.isEnabled()) {
                    return;
                }
                if (secondNode.isStatusDisabled()) {
                    ToastUtils.showText(getString(com.dornetra.imsdk.contact.R.string.member_user_disabled));
                    return;
                }
                if (secondNode.isSelected()) {
                    nodeAdapter.setPeerSelected(secondNode, false);
                } else {
                    nodeAdapter.setPeerSelected(secondNode, true);
                }
                // The header's tick is recomputed from its children and is set only when every
                // child is selected. With three children all selected it turns on; unselecting one
                // leaves 2 of 3 and turns it off. An AtomicInteger holds the count because the
                // lambda cannot change a local int.
                AtomicInteger selectedCount = new AtomicInteger();
                FirstNode parentNode = (FirstNode) (nodeAdapter.getData()).get(
                        nodeAdapter.findParentNode(baseNode)
                );
                parentNode.getChildNode().forEach(element -> {
                    if (((SecondNode) element).isSelected()) {
                        selectedCount.set(selectedCount.get() + 1);
                    }
                });
                if (parentNode.getChildNode().size() == selectedCount.get()) {
                    parentNode.setSelected(true);
                } else {
                    parentNode.setSelected(false);
                }

                nodeAdapter.refreshSelection();
            }

            @Override
            public void onSelectionChanged(List<SecondNode> allSelected) {
                selectedNodes.clear();
                selectedNodes.addAll(allSelected);
                if (allSelected.size() > 0) {
                    mBinding.areaSelectRv.setVisibility(View.VISIBLE);
                    groupSelectedAdapter.notifyDataSetChanged();
                } else {
                    mBinding.areaSelectRv.setVisibility(View.GONE);
                }
                allSelected.forEach(element -> selectSamePeerInAll(element));
                nodeAdapter.notifyDataSetChanged();
                updateSelectedCount();
            }

            private void unselectChild(BaseNode node) {
                SecondNode child = (SecondNode) node;
                nodeAdapter.setPeerSelected(child, false);
            }

            private void selectSamePeerInAll(SecondNode target) {
                resultNodes.forEach(group -> selectInGroup(target, group));
            }

            private void selectInGroup(SecondNode target, FirstNode group) {
                group.getChildNode().forEach(node -> selectIfSamePeer(target, node));
            }

            private void selectIfSamePeer(SecondNode target, BaseNode node) {
                SecondNode peer = (SecondNode) node;
                // Peers without a friend UID never match. Recent conversations get theirs copied
                // from the peer UID in collectExcluded, which lets them match subset contacts.
                if (peer.getFriendUserUID() != null && peer.getFriendUserUID().equals(target.getFriendUserUID())) {
                    peer.setSelected(true);
                }
            }

            // Used by header selection. Disabled peers, status-disabled peers and peers that are
            // already selected are left as they are.
            private void selectIfEligible(BaseNode node) {
                SecondNode peer = (SecondNode) node;
                if (!peer.isSelected() && peer.isEnabled()) {
                    if (!peer.isStatusDisabled()) {
                        nodeAdapter.setPeerSelected(peer, true);
                    }
                }
            }

        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The tree list is vertical; the chip row set up below is horizontal.
        mBinding.recList.setLayoutManager(layoutManager);
        mBinding.recList.setAdapter(nodeAdapter);

        groupSelectedAdapter = new ForwardGroupSelectedAdapter(selectedNodes);
        // Deleting a chip clears the selected flag on every node, in every section, whose peer UID
        // equals that chip's target. position indexes selectedNodes because the chip adapter is
        // built on that same list. The flag is changed directly, so refreshSelection is called
        // afterwards to bring the tree in line.
        groupSelectedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == com.dornetra.imsdk.contact.R.id.bt_delete) {
                resultNodes.forEach(group -> unselectGroupNodes(position, group));
                searchAdapter.notifyDataSetChanged();
                nodeAdapter.refreshSelection();
            }
        });
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvSelected.setLayoutManager(layoutManager2);
        mBinding.rvSelected.setAdapter(groupSelectedAdapter);

        mBinding.recListSearch.setLayoutManager(new LinearLayoutManager(ContactsSelectActivity.this));
        searchAdapter = new ForwardGroupPeasonAdapter(searchResults, -1);
        // Tapping a search result flips the flag on the shared node itself, then refreshSelection
        // brings the tree in line with it.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            searchResults.get(position).setSelected(!searchResults.get(position).isSelected());
            searchAdapter.notifyDataSetChanged();
            nodeAdapter.refreshSelection();
        });
        mBinding.recListSearch.setAdapter(searchAdapter);
    }


    @Override
    public void onEvent() {
        // The title bar's right text acts as the confirm button; updateSelectedCount sets its
        // label and enabled state.
        click(backButton, this::onBackClick);
        click(rightTextView, this::onConfirmClick2);
        mBinding.contactSearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty query swaps the tree for the search list and refilters on every
                // edit; clearing the text swaps back. The visibility checks only skip changes that
                // are already in place.
                if (s.length() > 0) {
                    if (mBinding.recListSearch.getVisibility() == View.GONE) {
                        mBinding.recList.setVisibility(View.GONE);
                        mBinding.recListSearch.setVisibility(View.VISIBLE);
                    }
                    applySearchFilter(s.toString());
                } else {
                    if (mBinding.recListSearch.getVisibility() == View.VISIBLE || mBinding.recList.getVisibility() == View.GONE) {
                        mBinding.recList.setVisibility(View.VISIBLE);
                        mBinding.recListSearch.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    private void onBackClick(View view) {
        finish();
    }

    // Each action opens its own confirmation popup. Confirming in the popup comes back through one
    // of the handlers below.
    private void onConfirmClick2(View view) {
        if (action == 274) {
            showForwardPopup();
        } else if (action == 275) {
            showMergeForwardPopup();
        } else if (action == 276) {
            showRecommendPopup();
        } else {//二维码分享
            showQrShareConfirm();
        }
    }

    // All three confirm handlers do the same thing: show a loading dialog and start the pre-check.
    // If nothing fails, the pre-check ends in forwardToTargets.
    private void onRecommendConfirmed() {
        showLoadingDialog("");
        preCheckAndForward();
    }

    private void onForwardConfirmed() {
        showLoadingDialog("");
        preCheckAndForward();
    }

    private void onMergeForwardConfirmed() {
        showLoadingDialog("");
        preCheckAndForward();
    }

    // Runs only after the pre-check has passed. For each target it stamps one timestamp as the
    // last-activity time in both the group store and the user store, then runs the send path for
    // the current action. An empty selection does nothing.
    public final void forwardToTargets() {
        if (selectedNodes == null || selectedNodes.isEmpty()) {
            return;
        }
        for (SecondNode node : selectedNodes) {
            long currentTime = TimeFormatter.currentTime();
            GroupDbManager.getInstance().updateLastTime(node.getPeerUid(), currentTime);
            UserManager.getInstance().updateLastTime(node.getPeerUid(), currentTime);
        }
        if (action == 274) {
            sendSingleForward();
        } else if (action == 275) {
            dispatchForward();
        } else if (action == 276) {
            recommendFriends();
        } else {
            sendImageMessages();
        }
    }

    // Checks targets in two stages before sending. First, each selected group is checked locally:
    // roles 1 and 2 and special peers may send, and a group not stored locally is saved with
    // status -1 and allowed. Rejected groups move from selectedNodes into failedResponses. The
    // remaining targets then go to the server pre-check along with the number of messages each
    // will receive.
    public final void preCheckAndForward() {
        if (selectedNodes == null || selectedNodes.size() == 0) {
            hideDialog();
            return;
        }
        // An explicit Iterator lets rejected targets be removed from selectedNodes during the walk
        // without a ConcurrentModificationException.
        Iterator<SecondNode> iterator = selectedNodes.iterator();
        while (iterator.hasNext()) {
            SecondNode next = iterator.next();
            if (next.getDialogType() == 1) {  //检查 选择的群聊 是否有权限发消息
                boolean allowSendMessage = false;
                GroupEntity group = GroupDbManager.getInstance().getGroup(next.getPeerUid());
                if (group != null) {
                    int role = getGroupRole(group);
                    if (role == 2 || role == 1 || UserManager.getInstance().isSpecialPeer(next.getPeerUid())) {
                        allowSendMessage = true;
                    }
                } else {
                    //保存群聊到本地
                    allowSendMessage = true;
                    // The stored stub uses the node's group name, or its user name when that is
                    // empty, plus status -1, so the next getGroup call for this id finds a record.
                    GroupEntity groupEntity = new GroupEntity();
                    groupEntity.setMyId(ChatHistoryManager.getInstance().getLoginUser().getUserUid());
                    groupEntity.setGroupId(next.getPeerUid());
                    String groupName = next.getGroupName();
                    if (TextUtils.isEmpty(groupName)) {
                        groupName = next.getUserName();
                    }
                    groupEntity.setGroupName(groupName);
                    groupEntity.setGroupAvatar(next.getAvatar());
                    groupEntity.setGroupStatus(-1);
                    GroupDbManager.getInstance().saveGroup(groupEntity);
                }
                if (!allowSendMessage) {
                    // A rejected group is built into the same response shape the server returns,
                    // with code -9999 and the sending-too-fast text. That lets the error popup and
                    // ForwardErrorActivity list it alongside server failures.
                    MessageForwardPreCheckApi.Response preCheckBean = new MessageForwardPreCheckApi.Response();
                    MessageForwardPreCheckApi.Response.DialogInfoDTO dialogInfoDTO = new MessageForwardPreCheckApi.Response.DialogInfoDTO();
                    dialogInfoDTO.setAvatar(next.getAvatar());
                    dialogInfoDTO.setDialogId(next.getPeerUid());
                    dialogInfoDTO.setDialogType(next.getDialogType());
                    String groupName = next.getGroupName();
                    if (TextUtils.isEmpty(groupName)) {
                        groupName = next.getUserName();
                    }
                    dialogInfoDTO.setNickname(groupName);
                    preCheckBean.setDialogInfo(dialogInfoDTO);

                    MessageForwardPreCheckApi.Response.ExceptionInfoDTO exceptionInfoDTO = new MessageForwardPreCheckApi.Response.ExceptionInfoDTO();
                    exceptionInfoDTO.setCode(-9999);
                    exceptionInfoDTO.setMessage(StringUtils.getString(R.string.chat_forward_error_sending_frequency_too_fast));
                    exceptionInfoDTO.setCodeMsg(StringUtils.getString(R.string.chat_forward_error_sending_frequency_too_fast));
                    preCheckBean.setExceptionInfo(exceptionInfoDTO);
                    failedResponses.add(preCheckBean);
                    iterator.remove();
                }
            }
        }
        // When every target was rejected locally, the server is not asked and the error popup
        // shows only the local failures.
        if (selectedNodes.isEmpty()) {
            hideDialog();
            showErrorPopup(failedResponses);
            return;
        }

        List<MessageForwardPreCheckApi.Body> forwardBodies = selectedNodes.stream().map(ContactsSelectActivity::toForwardBody).collect(Collectors.toList());
        // count is the number of messages each target will receive. It is 1 for a single forward,
        // a merged forward, a recommendation or a QR share. For a separate multi-forward it is
        // forwardMsgList.size(), for example 3 when three messages are sent one by one.
        int count = 1;
        if (action == 274) {
            count = 1;
        }
        if (action == 275) {
            if (isMergeMsg) {
                count = 1;
            } else {
                count = forwardMsgList.size();
            }
        }
        ChatHistoryManager.getInstance().preCheck(forwardBodies, count, new PreCheckCallback() {
            @Override
            public void onResult(List<MessageForwardPreCheckApi.Response> response) {
                if (response != null && !response.isEmpty()) {
                    hideDialog();
                    response.addAll(failedResponses);
                    showErrorPopup(response);
                } else {
                    if (failedResponses.isEmpty()) {
                        forwardToTargets();
                    } else {
                        hideDialog();
                        showErrorPopup(failedResponses);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                hideDialog();
                ToastUtils.showText(ErrorMessageHelper.getInstance().getMessage(code, msg));
            }

        });
    }

    // Compares the size of the failure list with the local failures plus the targets still
    // selected. With 1 local failure and 3 remaining targets, a list of 4 gives false and a list
    // of 2 gives true. An empty selection always gives false. The result goes straight to
    // MessageForwardErrorPopup.
    public final boolean hasFailedItems(List<MessageForwardPreCheckApi.Response> failedList) {
        if (selectedNodes.isEmpty()) {
            return false;
        }
        return (failedResponses.size() + selectedNodes.size()) != failedList.size();
    }

    // Maps a target to the pre-check request body: dialog id, dialog type, display name and
    // avatar. It is static so the stream in preCheckAndForward can use it as a method reference.
    public static MessageForwardPreCheckApi.Body toForwardBody(SecondNode node) {
        MessageForwardPreCheckApi.Body body = new MessageForwardPreCheckApi.Body();
        body.setDialogId(node.getPeerUid());
        body.setDialogType(node.getDialogType());
        body.setNickname(node.getNickNameOrRemark());
        body.setAvatar(node.getAvatar());
        return body;
    }

    // 展示转发弹窗
    public final void showForwardPopup() {
        // Each show popup method returns quietly on an empty selection. The popup ignores outside
        // taps, so only its own buttons close it.
        if (selectedNodes == null || selectedNodes.isEmpty()) {
            return;
        }
        MessageForwardConfirmPopup messageForwardConfirmPopup = new MessageForwardConfirmPopup(this, forwardMsg, selectedNodes);
        new Popups.Builder(this).setDismissOnTouchOutside(false)
                .asCustom(messageForwardConfirmPopup).show();
        messageForwardConfirmPopup.setOnConfirmClickListener(() -> onForwardConfirmed());
    }

    public final void showMergeForwardPopup() {
        if (selectedNodes == null || selectedNodes.isEmpty()) {
            return;
        }
        // The multi-message popup receives the message count and merge flag rather than the
        // messages themselves.
        MessageForwardConfirmPopup messageForwardConfirmPopup = new MessageForwardConfirmPopup(this, forwardMsgList.size(), isMergeMsg, selectedNodes);
        new Popups.Builder(this).setDismissOnTouchOutside(false)
                .asCustom(messageForwardConfirmPopup).show();
        messageForwardConfirmPopup.setOnConfirmClickListener(() -> onMergeForwardConfirmed());
    }

    public final void showQrShareConfirm() {
        if (selectedNodes == null || selectedNodes.isEmpty()) {
            return;
        }
        QrShareConfirmPopup qrShareConfirmPopup = new QrShareConfirmPopup(this, selectedNodes);
        new Popups.Builder(this).setDismissOnTouchOutside(false)
                .asCustom(qrShareConfirmPopup).show();
        // QR sharing reuses the forward confirm handler, which reaches sendImageMessages through
        // the pre-check and forwardToTargets.
        qrShareConfirmPopup.setOnConfirmClickListener(() -> {
            onForwardConfirmed();
        });
    }

    public final void dispatchForward() {
        // Merged forwarding builds records locally on a worker thread; separate forwarding is a
        // single history-manager call.
        if (isMergeMsg) {
            sendMergeForward();
        } else {
            sendForwardMessages();
        }
    }

    public final void sendForwardMessages() {
        // Forwards every message in forwardMsgList separately to each target, where dialog type 1
        // marks a group. Success returns RESULT_OK to the caller and closes the screen. On failure
        // the screen stays open: four known business codes show their own text with the server
        // message filled in, and any other failure, including a null response, shows the generic
        // toast.
        ArrayList<ForwardRequest.Target> cList = new ArrayList<>();
        for (SecondNode node : selectedNodes) {
            String peerUid = node.getPeerUid();
            int dialogType = node.getDialogType();
            cList.add(new ForwardRequest.Target(peerUid, dialogType == 1));
        }
        ChatHistoryManager.getInstance().forwardMultiMessages(forwardMsgList, cList, isGroupMsg, "",
                new ForwardCallback() {
                    @Override
                    public void onResult(boolean success, HttpData response) {
                        hideDialog();
                        if (success) {
                            ToastUtils.showRes(R.string.chat_message_toast_forward_success);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            if (response == null) {
                                ToastUtils.showRes(R.string.chat_message_toast_forward_fail);
                                return;
                            }
                            switch (response.getCode()) {
                                case 41002:
                                    ToastUtils.showText(getString(R.string.business_code_41002_ext, response.getMsg() + ""));
                                    break;
                                case 41045:
                                    ToastUtils.showText(getString(R.string.business_code_41045_ext, response.getMsg() + ""));
                                    break;
                                case 41046:
                                    ToastUtils.showText(getString(R.string.business_code_41046_ext, response.getMsg() + ""));
                                    break;
                                case 41003:
                                    ToastUtils.showText(getString(R.string.business_code_41003_ext, response.getMsg() + ""));
                                    break;
                                default:
                                    ToastUtils.showRes(R.string.chat_message_toast_forward_fail);
                                    break;
                            }
                        }
                    }
                });
    }

    public final void sendSingleForward() {
        // Same target building and result handling as sendForwardMessages, applied to the single
        // forwardMsg.
        ArrayList<ForwardRequest.Target> cList = new ArrayList<>();
        for (SecondNode node : selectedNodes) {
            String peerUid = node.getPeerUid();
            int dialogType = node.getDialogType();
            cList.add(new ForwardRequest.Target(peerUid, dialogType == 1));
        }
        ChatHistoryManager.getInstance().forwardSingleMessage(forwardMsg, cList,
                isGroupMsg, "", new ForwardCallback() {
                    @Override
                    public void onResult(boolean success, HttpData response) {
                        hideDialog();
                        if (success) {
                            ToastUtils.showRes(R.string.chat_message_toast_forward_success);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            if (response == null) {
                                ToastUtils.showRes(R.string.chat_message_toast_forward_fail);
                                return;
                            }
                            switch (response.getCode()) {
                                case 41002:
                                    ToastUtils.showText(getString(R.string.business_code_41002_ext, response.getMsg() + ""));
                                    break;
                                case 41045:
                                    ToastUtils.showText(getString(R.string.business_code_41045_ext, response.getMsg() + ""));
                                    break;
                                case 41046:
                                    ToastUtils.showText(getString(R.string.business_code_41046_ext, response.getMsg() + ""));
                                    break;
                                case 41003:
                                    ToastUtils.showText(getString(R.string.business_code_41003_ext, response.getMsg() + ""));
                                    break;
                                default:
                                    ToastUtils.showRes(R.string.chat_message_toast_forward_fail);
                                    break;
                            }
                        }
                    }
                });
    }

    // 发送合并转发消息
    public final void sendMergeForward() {
        // Runs on a cached background thread because it reads names from the local database and
        // sends to each target in turn. The record title depends on the source chat: a fixed group
        // title, a file-helper title with the user's own nickname, or a one-to-one title with both
        // nicknames. The friend's nickname is empty when no local record exists.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                // 构建转发目标列表
                ArrayList<ForwardRequest.Target> targets = new ArrayList<>();
                for (SecondNode node : selectedNodes) {
                    String uid = node.getPeerUid();
                    int dialogType = node.getDialogType();
                    targets.add(new ForwardRequest.Target(uid, dialogType == 1));
                }
                String title;
                if (isGroupMsg) {
                    title = StringUtils.getString(R.string.chat_contacts_select_merge_forward_title_group);
                } else if (isFileHelper) {
                    String myNickname = UserManager.getInstance().getLoginUser().getNickName();
                    title = StringUtils.getString(R.string.chat_contacts_select_merge_forward_title_file_helper, myNickname);
                } else {
                    String myNickname = UserManager.getInstance().getLoginUser().getNickName();
                    ContactEntity contactEntity = ContactDaoManager.getInstance().getFriendInfo(userUid, chatId);
                    String friendNickname = contactEntity != null ? contactEntity.getNickname() : "";
                    title = StringUtils.getString(R.string.chat_contacts_select_merge_forward_title_single, myNickname, friendNickname);
                }

                // The merged record and message are built inside the loop, so every target gets
                // its own. An exception for one target is printed and the loop moves on to the
                // next target.
                for (ForwardRequest.Target target : targets) {
                    try {
                        MergeForwardMessage mergeForwardMessage = MergeForwardMessage.obtain(
                                isGroupMsg ? 1 : 0,
                                title,
                                forwardMsgList
                        );

                        MsgBean msgBean = MsgBean.obtainForwardMessage(
                                target.getPeerUid(),
                                target.isGroup() ? 1 : 0,  // 1表示群聊，0表示单聊
                                mergeForwardMessage
                        );

                        ChatHistoryManager.getInstance().sendForwardMessage(msgBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return null;
            }

            @Override
            public void onSuccess(Void result) {
                hideDialog();
                ToastUtils.showRes(R.string.chat_message_toast_forward_success);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCancel() {
                hideDialog();
                ToastUtils.showRes(R.string.chat_message_toast_forward_success);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(Throwable t) {
                hideDialog();
                ToastUtils.showRes(R.string.chat_message_toast_forward_success);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    public final void sendImageMessages() {
        // Sends the QR image at qrPath to each target as its own image message and also posts each
        // message on the event bus. It runs on the calling thread, then closes the screen without
        // setting a result code.
        for (SecondNode node : selectedNodes) {
            String peerUid = node.getPeerUid();
            // Any dialog type other than 1 is sent as a one-to-one chat.
            int dialogType = node.getDialogType() == 1 ? 1 : 0;

            // 构造图片消息内容
            ImageMsgContent imageContent = ImageMsgContent.obtain(qrPath, null);
            // 构造图片消息
            MsgBean imageMsg = MsgBean.obtainImageMsg(peerUid, dialogType, imageContent);
            // 发送消息
            ChatHistoryManager.getInstance().sendMessage(imageMsg);

            EventBus.getInstance().post(imageMsg);
        }
        hideDialog();
        finish();
    }

    // ==================== 推荐好友功能 ====================

    public final void showRecommendPopup() {
        if (selectedNodes == null || selectedNodes.isEmpty()) {
            return;
        }
        // The popup shows the recommended friend's name taken from the intent.
        RecommendFriendConfirmPopup recommendFriendConfirmPopup = new RecommendFriendConfirmPopup(this, recommendName, selectedNodes);
        new Popups.Builder(this).setDismissOnTouchOutside(false)
                .asCustom(recommendFriendConfirmPopup).show();
        recommendFriendConfirmPopup.setOnConfirmClickListener(() -> onRecommendConfirmed());
    }

    public final void recommendFriends() {
        // Sends one request carrying the recommended user's id and every target, each flagged as a
        // group when its dialog type is 1. The result comes back through onRecommendResult.
        ArrayList<RecommendFriendApi.Request> cList = new ArrayList<>();
        for (SecondNode node : selectedNodes) {
            String peerUid = node.getPeerUid();
            int dialogType = node.getDialogType();
            cList.add(new RecommendFriendApi.Request(peerUid, dialogType == 1));
        }
        ChatHistoryManager.getInstance().recommendFriends(recommendId, cList,
                success -> {
                    onRecommendResult(success);
                });
    }

    // On success the screen closes. On failure it stays open with the loading dialog gone, so the
    // user can confirm again. recommendListener can also close the screen when a status event
    // arrives.
    private void onRecommendResult(boolean success) {
        hideDialog();
        if (success) {
            ToastUtils.showRes(R.string.chat_message_toast_recommend_friend_success);
            finish();
        } else {
            ToastUtils.showRes(R.string.chat_message_toast_recommend_friend_error);
        }
    }

    public final void showErrorPopup(List<MessageForwardPreCheckApi.Response> failedList) {
        // Shows the failures with outside taps, status bar and navigation bar turned off. Both
        // confirm handlers deselect each failed target, clear failedResponses and refresh the
        // count. onConfirmClick then runs the pre-check again on what is left, while onCancelClick
        // opens ForwardErrorActivity with the failures as JSON.
        MessageForwardErrorPopup messageForwardErrorPopup = new MessageForwardErrorPopup(this, hasFailedItems(failedList));
        new Popups.Builder(this)
                .setDismissOnTouchOutside(false)
                .setHasStatusBar(false)
                .setHasNavigationBar(false)
                .asCustom(messageForwardErrorPopup)
                .show();
        messageForwardErrorPopup.setOnConfirmClickListener(new MessageForwardErrorPopup.ForwardErrorListener() {
            @Override
            public void onConfirm() {
                for (MessageForwardPreCheckApi.Response remove : failedList) {
                    // The lookup uses a probe node that carries only the peer UID, so contains
                    // matches only if SecondNode equality accepts a node holding just that UID.
                    SecondNode node = new SecondNode("");
                    node.setPeerUid(remove.getDialogInfo().getDialogId());
                    if (selectedNodes.contains(node)) {
                        nodeAdapter.setPeerSelected(node, false);
                    }
                    if (failedResponses.contains(remove)) {
                        nodeAdapter.setPeerSelected(node, false);
                    }
                }
                nodeAdapter.refreshSelection();
                // Clearing here stops these local failures from being reported again on the next
                // attempt.
                failedResponses.clear();
                updateSelectedCount();
            }

            @Override
            public void onCancelClick() {//查看
                ForwardErrorActivity.start(ContactsSelectActivity.this, GsonUtils.toJson(failedList));
            }

            @Override
            public void onConfirmClick() {
                showLoadingDialog("");
                for (MessageForwardPreCheckApi.Response remove : failedList) {
                    SecondNode node = new SecondNode("");
                    node.setPeerUid(remove.getDialogInfo().getDialogId());
                    if (selectedNodes.contains(node)) {
                        nodeAdapter.setPeerSelected(node, false);
                    }
                    if (failedResponses.contains(remove)) {
                        nodeAdapter.setPeerSelected(node, false);
                    }
                }
                nodeAdapter.refreshSelection();
                failedResponses.clear();
                updateSelectedCount();
                // Retries with the remaining selection; if nothing is left, preCheckAndForward
                // only closes the loading dialog.
                preCheckAndForward();
            }
        });
    }

    public final void loadInitialData() {
        // Starts the three loaders from one IO task. The subset and group loaders start IO tasks
        // of their own and the conversation query answers through a callback, so this task
        // finishes quickly. An exception while starting the loaders is shown as a toast.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public void onSuccess(Void unused) {
            }

            @Override
            public Void doInBackground() {
                loadRecentConversations();
                loadSubsetNodes();
                loadGroupNodes();
                return null;
            }

            @Override
            public void onFail(Throwable t) {
                ToastUtils.showText(t.getMessage());
            }
        });
    }

    public final void loadSubsetNodes() {
        // Builds one type-1 section per friend subset, titled with the subset name (or the default
        // name when it is blank) and its member count. Each contact is copied into a SecondNode by
        // serialising it with the shared Gson and reading it back, then enabled. Sections are
        // appended to subsetNodes on the IO thread, and countLoadedPart reads them later on the UI
        // thread.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public void onSuccess(Void unused) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ContactsSelectActivity.this.countLoadedPart();
                    }
                });
            }

            @Override
            public Void doInBackground() {
                List<SubsetEntity> subsets = ContactDaoManager.getInstance().getSubsets(userUid);
                subsets.forEach(subset -> {
                    FirstNode node = new FirstNode();
                    node.setType(1);

                    List<BaseNode> childNode = buildSubsetItems(subset);

                    String title = ContactsSelectActivity.this.getString(com.dornetra.imsdk.contact.R.string.chat_contacts_select_subset,
                            TextUtils.isEmpty(subset.getUgName())
                                    ? StringUtils.getString(com.dornetra.imsdk.contact.R.string.contact_subset_default_name)
                                    : subset.getUgName(),
                            "" + (childNode != null && childNode.size() > 0 ? childNode.size() : 0));
                    node.setTitle(title);

                    List<BaseNode> resultList = new ArrayList<>();
                    childNode.forEach(node2 -> {
                        ContactSubsetAdapter.ContactItem entry = (ContactSubsetAdapter.ContactItem) node2;
                        String fullJson = GsonProvider.getGson().toJson(entry.getContact());
                        SecondNode secondNode = new Gson().fromJson(fullJson, SecondNode.class);
                        secondNode.setEnabled(true);
                        resultList.add(secondNode);
                    });
                    node.setChildNode(resultList);
                    subsetNodes.add(node);
                });
                return null;
            }
        });
    }

    public final void loadGroupNodes() {
        // Builds a single type-2 section holding every group, converted to SecondNode by a JSON
        // round trip. Each child gets dialog type 1, so the permission check and the send paths
        // treat it as a group. With 5 groups the title shows 5.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public void onSuccess(Void unused) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ContactsSelectActivity.this.countLoadedPart();
                    }
                });
            }

            @Override
            public Void doInBackground() {
                List<?> groupList = ContactDaoManager.getInstance().getGroupPages(TextUtils.isEmpty(userUid) ? "" : userUid);

                FirstNode node = new FirstNode();
                node.setType(2);

                String title = ContactsSelectActivity.this.getString(com.dornetra.imsdk.contact.R.string.chat_contacts_select_subset, ContactsSelectActivity.this.getString(com.dornetra.imsdk.contact.R.string.chat_contacts_select_group), "" + (groupList != null && groupList.size() > 0 ? groupList.size() : 0));
                node.setTitle(title);

                List<BaseNode> resultList = GsonProvider.getGson().fromJson(GsonProvider.getGson().toJson(groupList), new TypeToken<List<SecondNode>>() {}.getType());
                resultList.forEach(node2 -> {
                    SecondNode secondNode = (SecondNode) node2;
                    secondNode.setEnabled(true);
                    secondNode.setDialogType(1);
                    secondNode.setType(2);
                });
                node.setChildNode(resultList);
                groupNodes.add(node);
                return null;
            }
        });
    }

    // Loads the subset's friends, stores them on the subset, drops status-disabled friends and
    // puts online friends before offline ones, keeping database order within each group. For
    // friends A online, B offline and C online, the result is A, C, B and the subset's online
    // count becomes 2.
    public final List<BaseNode> buildSubsetItems(SubsetEntity subset) {
        List<ContactEntity> friends = ContactDaoManager.getInstance().getFriendsWithSubset(
                userUid, subset.getUgUuid(), subset.isDefaultSubset());
        subset.setContactList(friends);

        List<BaseNode> onlineItems = new ArrayList<>();
        List<BaseNode> offlineItems = new ArrayList<>();
        List<BaseNode> disabledItems = new ArrayList<>();

        for (ContactEntity contact : subset.getContactList()) {
            if (contact.isStatusDisabled()) {
                continue;//forward只显示为正常的好友
            }

            if (FriendStatusManager.getInstance().isOnline(contact.getFriendUserUID())) {
                onlineItems.add(new ContactSubsetAdapter.ContactItem(contact, true));
            } else {
                offlineItems.add(new ContactSubsetAdapter.ContactItem(contact, false));
            }
        }

        subset.setOnlineCount(onlineItems.size());

        // 在线用户放在离线用户前面
        offlineItems.addAll(0, onlineItems);
        offlineItems.addAll(disabledItems);

        return offlineItems;
    }


    // Reads the count from the adapter rather than from selectedNodes. The confirm button is
    // enabled only when at least one target is chosen, and its label gains the count in brackets.
    // Three targets give the complete text followed by (3); zero shows the plain text.
    @SuppressLint("SetTextI18n")
    public final void updateSelectedCount() {
        nodeAdapter.getSelectedNodes().size();
        int selectCount = (nodeAdapter.getSelectedNodes()).size();
        if (selectCount < 0) {
            selectCount = 0;
        }
        // 计算选中数量
        int count = selectCount;

        String countText = count > 0 ? "(" + count + ")" : "";
        rightTextView.setEnabled(count > 0);
        countText = count > 0 ? countText : "";
        rightTextView.setText(StringUtils.getString(com.dornetra.imsdk.contact.R.string.complete) + countText);
    }

    // 最近会话、分组、群聊三部分都加载完后再展示
    public final synchronized void countLoadedPart() {
        // Each loader calls this once when it succeeds, always on the UI thread, and synchronized
        // also guards the counter. The third call merges the recent, group and subset sections
        // into resultNodes in that order, hides the loading dialog and hands the list to the
        // adapter.
        int part = loadedPartCount + 1;
        loadedPartCount = part;
        if (part == 3) {
            hideDialog();
            resultNodes.addAll(recentNodes);
            resultNodes.addAll(groupNodes);
            resultNodes.addAll(subsetNodes);

            // selectSamePeerInAll and chip deletion walk resultNodes, so it has to hold the same
            // section objects the adapter displays.
            nodeAdapter.addData(resultNodes);
            nodeAdapter.setExcludedNodes(expandedNodes);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the listener registration at the end of initView.
        EventBus.getInstance().unregister(recommendListener);
    }

    // Rebuilds searchResults from scratch on every edit, using case-sensitive substring matching
    // over friend subsets and groups; recent conversations are not searched. A friend appears once
    // for each subset section that contains them.
    public final void applySearchFilter(String query) {
        searchResults.clear();
        subsetNodes.forEach(element -> searchSubsetNodes(query, element));
        groupNodes.forEach(element -> searchGroupNodes(query, element));
        searchAdapter.notifyDataSetChanged();
    }

    private void searchSubsetNodes(String query, FirstNode subsetNode) {
        for (BaseNode baseNode : subsetNode.getChildNode()) {
            SecondNode contact = (SecondNode) baseNode;
            // Friends match on user name, then nickname, then remark. The else-if chain adds each
            // contact at most once even when several fields match.
            if (contact.getUserName() != null && contact.getUserName().contains(query)) {
                searchResults.add(contact);
            } else if (contact.getNickname() != null && contact.getNickname().contains(query)) {
                searchResults.add(contact);
            } else if (contact.getRemarks() != null && contact.getRemarks().contains(query)) {
                searchResults.add(contact);
            }
        }
    }

    private void searchGroupNodes(String query, FirstNode groupNode) {
        for (BaseNode baseNode : groupNode.getChildNode()) {
            SecondNode group = (SecondNode) baseNode;
            // Groups match on group name only.
            if (group.getGroupName() != null && group.getGroupName().contains(query)) {
                searchResults.add(group);
            }
        }
    }

    private void unselectGroupNodes(int index, FirstNode groupNode) {
        groupNode.getChildNode().forEach(element -> unselectNode(index, element));
    }

    private void unselectNode(int index, BaseNode node) {
        SecondNode peer = (SecondNode) node;
        // Matches against the chip's peer UID; nodes without a peer UID are skipped.
        if (peer.getPeerUid() != null && peer.getPeerUid().equals(selectedNodes.get(index).getPeerUid())) {
            peer.setSelected(false);
        }
    }


    public int getGroupRole(GroupEntity groupEntity) {
        // Returns the user's role in the group, or 0 for a null group; preCheckAndForward lets
        // roles 1 and 2 send.
        return groupEntity != null ? groupEntity.getUserGroupRole() : 0;
    }

    //------------最近会话--------------

    public final void loadRecentConversations() {
        // Queries conversations and builds the recent section from the third list the callback
        // delivers. The callback posts onLoadComplete even when there are no conversations, so
        // this part is still counted and the tree can appear.
        ChatHistoryManager.getInstance().queryConversations(false, new ConversationCallback() {
            @Override
            public void onConversationsLoaded(int code, List<ConversationEntity> conversations, List<ConversationEntity> conversationEntities) {
                if (conversationEntities != null && conversationEntities.size() > 0) {
                    // The recent section is type 0 and starts expanded. With no conversations it
                    // is left out of recentNodes entirely.
                    FirstNode node = new FirstNode();
                    node.setShowChiled(true);
                    node.setType(0);
                    node.setExpanded(true);
                    // Conversations become SecondNode objects through a JSON round trip, then each
                    // one is checked against local records.
                    List<BaseNode> resultList = GsonProvider.getGson().fromJson(GsonProvider.getGson().toJson(conversationEntities), new TypeToken<List<SecondNode>>() {}.getType());

                    List<SecondNode> excludeNodes = new ArrayList<>();
                    resultList.forEach(node2 -> collectExcluded(excludeNodes, node2));
                    // Excluded nodes are removed after the walk rather than during forEach, which
                    // would throw on a structural change to the list.
                    if (excludeNodes.size() > 0) {
                        excludeNodes.forEach(secondNode -> removeNode(resultList, secondNode));
                    }
                    node.setChildNode(resultList);
                    // The count is taken after exclusion, so the title matches what is shown.
                    String title = ContactsSelectActivity.this.getString(com.dornetra.imsdk.contact.R.string.contact_contacts_select_recent_conversation, "" + resultList.size());
                    String content = ContactsSelectActivity.this.getString(com.dornetra.imsdk.contact.R.string.chat_contacts_select_nearly, "" + resultList.size());
                    node.setTitle(title);
                    recentNodes.add(node);
                }
                runOnUiThread(() -> onLoadComplete());
            }

            // Decides whether a conversation can be a target. One-to-one chats need a local friend
            // record and groups need a local group record. Other dialog types, entries with no
            // record and disabled friends are excluded. For a found friend, the disable status,
            // remark and role names are copied onto the node. The friend UID is set from the peer
            // UID first, so selectSamePeerInAll can match this node with subset contacts.
            private void collectExcluded(List<SecondNode> excludeNodes, BaseNode node2) {
                SecondNode temp = (SecondNode) node2;
                temp.setFriendUserUID(temp.getPeerUid());
                StringBuilder eSB = new StringBuilder();
                eSB.append("getPeerUid = ").append(temp.getPeerUid());
                ContactEntity contactEntity = null;
                try {
                    com.dornetra.imsdk.contact.model.GroupEntity groupEntity = null;
                    if (temp.getDialogType() == 0) {//单聊
                        contactEntity = ContactDaoManager.getInstance().getFriend(ContactsSelectActivity.this.userUid, temp.getPeerUid());
                    } else if (temp.getDialogType() == 1) {//群聊
                        groupEntity = ContactDaoManager.getInstance().getGroup(ContactsSelectActivity.this.userUid, temp.getPeerUid());
                    } else {//其他
                        excludeNodes.add(temp);
                    }
                    if (contactEntity == null && groupEntity == null) {//本地找不到对应的好友或群
                        excludeNodes.add(temp);
                    }
                    if (null != contactEntity) {
                        temp.setDisableStatus(contactEntity.getDisableStatus());
                        if (contactEntity.isStatusDisabled()) {
                            excludeNodes.add(temp);
                        }
                        temp.setRemarks(contactEntity.getRemarks());
                        temp.setRoleName(contactEntity.getRoleName());
                        temp.setRoleNameEn(contactEntity.getRoleNameEn());
                    }
                } catch (Exception e) {
                    // If a lookup throws, the error is printed and the node is kept, still
                    // enabled.
                    e.printStackTrace();
                    StringBuilder extracted = eSB.append("Exception = ");
                    extracted.append(e.getMessage());
                }
                temp.setEnabled(true);
            }

            private void onLoadComplete() {
                countLoadedPart();
            }

            private void removeNode(List<BaseNode> resultList, SecondNode secondNode) {
                // List.remove uses SecondNode equality and removes the first equal entry.
                resultList.remove(secondNode);
            }

            // Only the initial load is used; the change callbacks below are left empty.
            @Override
            public void onConversationUpdated(ConversationEntity conversationEntity) {
            }

            @Override
            public void onConversationsChanged(List<ConversationEntity> addedConversations,
                                               List<ConversationEntity> updatedConversations,
                                               boolean teamChanged, boolean forceRefresh) {
            }

            @Override
            public void onConversationsRemoved(List<ConversationEntity> removedConversations,
                                               boolean teamRemoved, boolean allRemoved) {
            }

            @Override
            public void onCountChanged(int code, List<ConversationEntity> conversations) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

}
