/*
 * Builds the messages tab from conversations loaded through ChatHistoryManager, turning each into
 * a row with a display name, last-message summary, unread badge and tap action. The list reloads
 * on every resume, whenever the tab is shown again, and on each conversation change or removal the
 * IM client reports. shown mirrors the rows in the same order, so a row's position also indexes
 * its conversation for onTabReselected.
 */
package com.dornetra.im.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dornetra.im.databinding.FragmentHomeListBinding;
import com.dornetra.base.fragment.BaseFragment;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.im.chat.activity.FileHelperChatActivity;
import com.dornetra.im.chat.activity.GroupChatActivity;
import com.dornetra.im.chat.activity.SingleChatActivity;
import com.dornetra.im.chat.activity.SystemNoticeListActivity;
import com.dornetra.imsdk.db.greendao.ConversationEntity;
import com.dornetra.imsdk.netty.model.MsgBean;

import java.util.ArrayList;
import java.util.List;

import fast.im.app.R;
import unnamed.ChatHistoryManager;
import unnamed.ChatMessageManager;
import unnamed.ConversationCallback;
import unnamed.ConversationListener;
import unnamed.ConversationManager;
import unnamed.ImClient;
import unnamed.MessageBinder;
import unnamed.UserManager;

/**
 * The messages tab: the user's conversations from the local store, pinned ones first, then newest first, each with its last
 * message and unread count, kept up to date from the IM link. A tap opens the chat (one-to-one,
 * group or file helper) or the system notices.
 */
public class ConversationFragment extends BaseFragment<FragmentHomeListBinding> implements ConversationListener {
    /**
     * Peer uid that marks the system notice conversation.
     */
    private static final String SYSTEM = "system";
    private final HomeRowAdapter adapter = new HomeRowAdapter();
    /**
     * Same order as the adapter's rows, and replaced together with them in each load.
     */
    private final List<ConversationEntity> shown = new ArrayList<>();

    public static ConversationFragment newInstance() {
        return new ConversationFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_list;
    }

    @Override
    public void initView() {
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(adapter);
        refreshUserInfo();
        ImClient.getInstance().addConversationListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being shown again after hide brings no onResume, so the list reloads here too.
        if (!hidden) {
            load();
        }
    }

    @Override
    public void onDestroyView() {
        ImClient.getInstance().removeConversationListener(this);
        super.onDestroyView();
    }

    /** Shows the user's name, as last loaded, over the list. */
    public void refreshUserInfo() {
        UserInfoApi.UserInfo me = UserManager.getInstance().getCurrentUser();
        // binding is null before the view exists or after it is gone, and with no user loaded the
        // title is left as is.
        if (binding != null && me != null) {
            binding.tvTitle.setText(me.getNickName());
        }
    }

    /** The tab was tapped again: scrolls to the next conversation with unread messages, or back to the top. */
    public void onTabReselected() {
        // The search starts below the top visible row: with row 2 at the top and unread rows at 2
        // and 5, it scrolls to 5; with none below, it goes back to 0.
        int first = ((LinearLayoutManager) binding.rvList.getLayoutManager()).findFirstVisibleItemPosition();
        String owner = ImClient.getInstance().getUserUid();
        for (int i = first + 1; i < shown.size(); i++) {
            if (ConversationManager.getInstance().getUnreadCount(owner, shown.get(i).getPeerUid()) > 0) {
                binding.rvList.scrollToPosition(i);
                return;
            }
        }
        binding.rvList.scrollToPosition(0);
    }

    @Override
    public void onConversationRemoved(ConversationEntity conversationEntity) {
        load();
    }

    @Override
    public void onConversationChanged(boolean statusChange, boolean lockScreenChange, boolean pwdChange, ConversationEntity conversationEntity) {
        // Every flag is ignored; any change reloads the whole list.
        load();
    }

    private void load() {
        if (binding == null || UserManager.getInstance().getCurrentUser() == null) {
            return;
        }
        ChatHistoryManager.getInstance().queryConversations(false, new ConversationCallback() {
            @Override
            public void onConversationsLoaded(int code, List<ConversationEntity> conversations, List<ConversationEntity> asked) {
                // code and the second list are not used; rows keep the order the conversations
                // arrive in.
                shown.clear();
                shown.addAll(conversations);
                List<HomeRowAdapter.Row> rows = new ArrayList<>();
                for (ConversationEntity c : conversations) {
                    rows.add(row(c));
                }
                adapter.setList(rows);
            }
        });
    }

    private HomeRowAdapter.Row row(ConversationEntity c) {
        String owner = c.getMyId();
        String peer = c.getPeerUid();
        // Peer "system" gives the notice title and a peer equal to one's own id the file helper
        // title; otherwise the user name is used, falling back to the peer uid when it is null.
        String name = SYSTEM.equals(peer) ? getString(R.string.home_system_notice)
                : peer.equals(owner) ? getString(R.string.home_file_helper) : c.getUserName() != null ? c.getUserName() : peer;
        MsgBean last = ChatMessageManager.getInstance().getMsgBean(peer);
        // No last message gives an empty line rather than a hidden one, as HomeRowAdapter hides
        // only null text.
        String text = last == null ? "" : MessageBinder.summary(last);
        return new HomeRowAdapter.Row(name, text, ConversationManager.getInstance().getUnreadCount(owner, peer), () -> {
            // Checked in this order, so a system or own-id peer never opens as a group even with
            // dialog type 1; any other dialog type opens a one-to-one chat.
            if (SYSTEM.equals(peer)) {
                SystemNoticeListActivity.startWithId(requireContext(), peer);
            } else if (peer.equals(owner)) {
                FileHelperChatActivity.startFileHelper(requireContext(), peer, name, c.getAvatar());
            } else if (c.getDialogType() == 1) {
                GroupChatActivity.start(requireContext(), peer, name, c.getAvatar());
            } else {
                SingleChatActivity.start(requireContext(), peer, name, c.getAvatar());
            }
        });
    }
}
