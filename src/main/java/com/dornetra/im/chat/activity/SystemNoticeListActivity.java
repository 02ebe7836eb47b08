/*
 * Lists the system notices of one chat session and lets the user delete selected ones. The
 * messages list is handed to SystemNoticeAdapter, so each change is made on the list and then
 * signalled to the adapter. ChatHistoryManager feeds the list through two listeners registered in
 * initView and removed in onDestroy. The history listener replaces the list with each loaded page;
 * the message listener appends live messages, or removes one when a type 9 message arrives. The
 * toolbar's right text either enters select mode or confirms deletion, and tapping an item either
 * toggles its selection or opens the detail screen.
 */
package com.dornetra.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.view.custom.CustomPopup;
import com.dornetra.base.view.custom.RecycleViewDivider;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.SystemNoticeAdapter;
import com.dornetra.im.chat.databinding.ActivityGroupSendListBinding;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.SystemNoticeMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.ChatHistoryListener;
import unnamed.ChatHistoryManager;
import unnamed.ChatMessageListener;
import unnamed.GsonProvider;
import unnamed.Popups;
import unnamed.ToastUtils;

public class SystemNoticeListActivity extends BaseActivity<ActivityGroupSendListBinding> {

    private String sessionId;
    private SystemNoticeAdapter noticeAdapter;

    /**
     * Backing list passed to the adapter constructor, so edits made here are what the adapter
     * shows after a notify call.
     */
    private final List<MsgBean> messages = new CopyOnWriteArrayList<>();
    /**
     * Total last reported by a history load; it is passed back on each later load.
     */
    private int totalCount = 0;

    private ChatMessageListener messageListener = new ChatMessageListener() {
        @Override
        public void onMessage(MsgBean message, String code) {
            // A type 9 message is never shown; instead, the listed entry with the same getsMsgId
            // is removed.
            if (message.getMessageType() == 9) {
                removeByMsgId(message.getsMsgId());
                return;
            }
            messages.add(message);
            mBinding.rv.invalidateItemDecorations();
            noticeAdapter.notifyItemInserted(messages.size() - 1);
            // Only outside select mode does the list follow new arrivals to the end.
            if (!noticeAdapter.isSelectMode()) {
                mBinding.rv.smoothScrollToPosition(messages.size() - 1);// 滚动到最后一项
            }
        }
    };

    private ChatHistoryListener historyListener = new ChatHistoryListener() {

        @Override
        public void onHistoryLoaded(List<MsgBean> history, int totalCount) {
            // A zero or negative count keeps the previous total.
            if (totalCount > 0) {
                SystemNoticeListActivity.this.totalCount = totalCount;
            }

            // Decided before the clear, so only the load that fills an empty list jumps to the
            // newest item; later loads do not scroll.
            boolean firstLoad = messages.isEmpty();
            messages.clear();
            noticeAdapter.notifyDataSetChanged();
            // History replaces the whole list rather than being prepended. For example, with 20
            // shown, a load returning 40 leaves 40.
            messages.addAll(0, history);
            noticeAdapter.notifyDataSetChanged();
            mBinding.refreshLayout.finishRefresh();
            // An empty history returns here, after the refresh indicator is closed, and skips the
            // mark-read step.
            if (messages.size() - 1 < 0) {
                return;
            }
            if (firstLoad) {
                mBinding.rv.scrollToPosition(messages.size() - 1);
            }
            // The last entry is marked read for its sender in this session; the callback result is
            // ignored.
            MsgBean msg = noticeAdapter.getItem(messages.size() - 1);
            ChatHistoryManager.getInstance().markRead(msg, msg.getFromRealUid(), sessionId, false, (keepId, result) -> {
            });
        }

        @Override
        public void onHistoryFinished(List<MsgBean> messages, boolean remote) {
            // Only closes the refresh indicator; the messages passed in are not used.
            mBinding.refreshLayout.finishRefresh();
        }

        @Override
        public void onHistoryError() {
        }
    };

    public static void startWithId(Context context, String sessionId) {
        Intent intent = new Intent(context, SystemNoticeListActivity.class);
        intent.putExtra("id", sessionId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.chat_system_notice_title));
        showRightTv(true);
        setRightTvText(getString(R.string.chat_message_menu_delete));
        setRightTvTextSize(14);
        sessionId = getIntent().getStringExtra("id");
        noticeAdapter = new SystemNoticeAdapter(R.layout.item_system_notice, messages);
        mBinding.rv.addItemDecoration(new RecycleViewDivider(getApplicationContext(), 1, R.drawable.divider_chat, true));
        mBinding.rv.setAdapter(noticeAdapter);
        // Registered before the first loadHistory call so that the first page has a listener to
        // reach.
        ChatHistoryManager.getInstance().addHistoryListener(sessionId, historyListener);
        // First load: size and totalCount are both 0, and no anchor message is given.
        ChatHistoryManager.getInstance().loadHistory(sessionId, true,
                false,
                null,
                messages.size(), totalCount);
        ChatHistoryManager.getInstance().addMessageListener(sessionId, messageListener);
        ChatHistoryManager.getInstance().setCurrentChat(sessionId);
    }

    @Override
    public void onEvent() {
        click(mTvRightSubTitle, this::onDeleteClick);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With nothing listed, the load starts without an anchor; otherwise the first
                // listed message, index 0, is passed as the anchor.
                if (messages.isEmpty()) {
                    ChatHistoryManager.getInstance().loadHistory(sessionId, false, false, null, messages.size(), totalCount);
                } else {
                    MsgBean message = messages.get(0);
                    ChatHistoryManager.getInstance().loadHistory(sessionId, false,
                            false,
                            message,
                            messages.size(), totalCount);
                }
            }
        });
        noticeAdapter.setOnSelectChangeListener(new SystemNoticeAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChanged(int selectedCount) {
                // Once anything is selected, the right text acts as the confirm button; with no
                // selection it reads "delete" again.
                if (selectedCount > 0) {
                    setRightTvText(getString(R.string.chat_contacts_select_done));
                } else {
                    setRightTvText(getString(R.string.chat_message_menu_delete));
                }
            }
        });

        noticeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (noticeAdapter.isSelectMode()) {
                    MsgBean message = messages.get(position);
                    if (message == null) {
                        return;
                    }

                    noticeAdapter.toggleSelect(message);
                } else {
                    MsgBean message = messages.get(position);
                    if (message == null) {
                        return;
                    }
                    // Title, body and images are parsed from the message's JSON content each time
                    // an item is opened.
                    SystemNoticeMessage detail = GsonProvider.getGson().fromJson(message.getContent(), SystemNoticeMessage.class);
                    SystemNoticeDetailActivity.startNoticeDetail(SystemNoticeListActivity.this
                            , detail.getTitle(), detail.getNotice(), detail.getImages());
                }
            }
        });
    }

    /**
     * Scans from the end of the list, removes only the first match, then refreshes the whole
     * adapter. An empty id or an empty list returns at once.
     */
    private void removeByFp(String messageFp) {
        if (TextUtils.isEmpty(messageFp)) {
            return;
        }
        if (messages.isEmpty()) {
            return;
        }
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getFp().equals(messageFp)) {
                messages.remove(i);
                noticeAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Same scan as removeByFp but matching getsMsgId; used for type 9 messages.
     */
    private void removeByMsgId(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        if (messages.isEmpty()) {
            return;
        }
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getsMsgId().equals(streamId)) {
                messages.remove(i);
                noticeAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    private void onDeleteClick(View view) {
        // With no notices the button does nothing, not even enter select mode.
        if (messages.isEmpty()) {
            return;
        }
        // The first press enters select mode; once items are selected, the next press asks for
        // confirmation.
        List<MsgBean> select = noticeAdapter.getSelectedList();
        if (select != null && !select.isEmpty()) {
            confirmDelete(select);
        } else {
            noticeAdapter.enterSelectMode();
        }
    }

    /**
     * The returned ids are matched against getFp. On failure the list and select mode are left as
     * they were; the dialog is hidden either way.
     */
    private void onDeleteResult(List<String> streamIds, boolean result) {
        if (result) {
            for (String streamId : streamIds) {
                removeByFp(streamId);
            }
            exitSelectMode();
        } else {
            ToastUtils.showToast(R.string.chat_message_toast_delete_fail);
        }
        hideDialog();
    }

    private void confirmDelete(List<MsgBean> messages) {
        // The popup is built non-cancelable, and only its confirm button starts the deletion.
        CustomPopup customPopup = new CustomPopup(this, getResources().getString(R.string.system_notice_delete), getResources().getString(R.string.system_notice_delete_tip));
        new Popups.Builder(this)
                .setCancelable(false)
                .setCustomView(customPopup)
                .show();

        customPopup.setOnConfirmClickListener(() -> deleteMessages(messages));
    }

    private void deleteMessages(List<MsgBean> messages) {
        // The callback forwards the deleted ids and the success flag to onDeleteResult.
        ChatHistoryManager.getInstance().deleteMessages(messages, true, (streamIds, result) -> {
            onDeleteResult(streamIds, result);
        });
    }

    private void exitSelectMode() {
        if (noticeAdapter.isSelectMode()) {
            noticeAdapter.exitSelectMode();
        }
    }

    @Override
    protected void onDestroy() {
        // Both listeners are removed so that ChatHistoryManager no longer calls into this activity
        // after it is destroyed.
        ChatHistoryManager.getInstance().removeHistoryListener(sessionId, historyListener);
        ChatHistoryManager.getInstance().removeMessageListener(sessionId, messageListener);
        super.onDestroy();
    }

    @Override
    public boolean onHandleOnBackPressed() {
        // Back first leaves select mode and is consumed there; only outside select mode does it
        // close the screen.
        if (noticeAdapter.isSelectMode()) {
            exitSelectMode();
            return true;
        }
        super.onBackPressed();
        return false;
    }

}
