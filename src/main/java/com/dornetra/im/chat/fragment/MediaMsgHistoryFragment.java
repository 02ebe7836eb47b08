/*
 * Lists a chat's media messages in a grid or list and lets the user narrow them by sender.
 * initData reads the arguments, attaches the adapter to msgList and loads the first result;
 * initListener then relies on that adapter already existing. Sender picking happens in
 * ChatHisSelectUserActivity: openSelectUser seeds SelectedUserManager with the current uid set,
 * and the "chatHisMediaSelectUser" event brings control back to onUserSelected. onUserSelected
 * reads the picks from the manager, updates the filter bar and reloads through loadHistory. Every
 * result passes through showMessages, which replaces msgList and drops the cached preview list.
 */
package com.dornetra.im.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornetra.base.fragment.BaseFragment;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.activity.ChatHisSelectUserActivity;
import com.dornetra.im.chat.adapter.MediaMsgHistoryAdapter;
import com.dornetra.im.chat.databinding.FragmentMediaMsgHistoryBinding;
import com.dornetra.imsdk.netty.model.MsgBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ChatHistoryManager;
import unnamed.EventBus;
import unnamed.ImageLoader;
import unnamed.MediaPreviewItem;
import unnamed.MediaPreviewNavigator;
import unnamed.SelectedUserManager;
import unnamed.SelectedUserManager.SelectedUser;

public class MediaMsgHistoryFragment extends BaseFragment<FragmentMediaMsgHistoryBinding> {

    public String chatId;
    public boolean isGroupHistory;

    public List<MsgBean> msgList = new ArrayList<>();
    public MediaMsgHistoryAdapter msgAdapter;
    /**
     * selectedFilters holds the users last shown in the filter bar. selectedUserIds is the uid set
     * sent with each query and handed back to the picker.
     */
    public List<SelectedUser> selectedFilters = new ArrayList<>();
    public Set<String> selectedUserIds = new HashSet<>();

    //点击图片后跳转到大图浏览界面
    public List<MediaPreviewItem> previewItems;

    /**
     * isCloseSearchUser decides whether the sender filter bar is shown; true hides it, false shows
     * it.
     */
    public static MediaMsgHistoryFragment newInstance(String chatId, boolean isGroupHistory, boolean isCloseSearchUser) {
        Bundle args = new Bundle();
        args.putString("chatId", chatId);
        args.putBoolean("isGroupHistory", isGroupHistory);
        args.putBoolean("isCloseSearchUser", isCloseSearchUser);

        MediaMsgHistoryFragment fragment = new MediaMsgHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_msg_history;
    }

    @Override
    public void initData() {
        // Assumes the fragment was built through newInstance, since getArguments() is dereferenced
        // without a null check.
        chatId = getArguments().getString("chatId");
        isGroupHistory = getArguments().getBoolean("isGroupHistory", false);
        boolean isCloseSearchUser = getArguments().getBoolean("isCloseSearchUser", false);
        // The bar is hidden when the flag is true.
        binding.llFilter.setVisibility(isCloseSearchUser ? View.GONE : View.VISIBLE);

        msgAdapter = new MediaMsgHistoryAdapter(R.layout.item_chat_history_for_media, msgList);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_chat_hist_no_data, null);
        msgAdapter.setEmptyView(emptyView);
        binding.chatHistoryMediaRv.setAdapter(msgAdapter);

        loadHistory();
    }

    @Override
    public void initListener() {
        EventBus.getInstance().get("chatHisMediaSelectUser")
                .observe(this, this::onUserSelected);
        bindClick(binding.llSelectUser, this::openSelectUser);
        bindClick(binding.tvReset, this::resetFilter);
        msgAdapter.setOnItemClickListener((adapter, view, position) -> {
            openPreview(adapter, view, position);
        });
    }

    private void openPreview(BaseQuickAdapter adapter, View view, int position) {
        // The preview list is built lazily, once per result set, in the same order as msgList.
        // Because of that, the tapped adapter position is also the start index in the previewer.
        if (previewItems == null) {
            previewItems = new ArrayList<>();
            for (MsgBean msg : msgList) {
                // Only video messages get the video flag; any other message type is passed as
                // non-video.
                boolean isVideo = msg.getMessageType() == MsgBean.TYPE_VIDEO;
                MediaPreviewItem item = new MediaPreviewItem(
                        MediaPreviewNavigator.toUri(msg.getThumbPath()),
                        MediaPreviewNavigator.toUri(msg.getFilePath()),
                        isVideo);
                previewItems.add(item);
            }
        }
        MediaPreviewNavigator.open(getActivity(), previewItems, position);
    }

    private void showMessages(List<MsgBean> list) {
        msgList.clear();
        // The caller's list is reversed in place before it is copied, so rows appear in the
        // opposite order to the one the query returned.
        Collections.reverse(list);
        msgList.addAll(list);
        // 列表已变化，预览数据需重新生成
        previewItems = null;
        msgAdapter.notifyDataSetChanged();
    }

    private void onUserSelected(Object event) {
        selectedFilters = SelectedUserManager.getInstance().getSelectedUsers();
        // When nothing was picked, the bar, the uid set and the list all stay as they were.
        if (selectedFilters == null || selectedFilters.size() == 0) {
            return;
        }
        SelectedUser avatarSource;
        // With three picked users, the third user's avatar is shown and the badge reads "+2"; with
        // one user the badge is hidden.
        if (selectedFilters.size() == 1) {
            avatarSource = selectedFilters.get(0);
            binding.tvTipsMore.setVisibility(View.GONE);
        } else {
            avatarSource = selectedFilters.get(selectedFilters.size() - 1);
            binding.tvTipsMore.setVisibility(View.VISIBLE);
            binding.tvTipsMore.setText("+" + (selectedFilters.size() - 1));
        }

        binding.tvReset.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().load(avatarSource.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .into(binding.ivArrow);

        // The picks are taken out of the manager once they are read; openSelectUser puts the
        // current ids back before the picker opens again.
        SelectedUserManager.getInstance().clearSelected();

        // The uid set is rebuilt from scratch, so users who were deselected in the picker drop out
        // of the next query.
        selectedUserIds.clear();
        for (SelectedUser user : selectedFilters) {
            selectedUserIds.add(user.getUid());
        }

        loadHistory();
    }

    public final void loadHistory() {
        // The current uid set is passed as it stands; after resetFilter it is empty.
        ChatHistoryManager.getInstance()
                .queryMedia(chatId, 0, selectedUserIds, this::showMessages);
    }

    /**
     * Clears both filter collections, restores the arrow icon in place of the avatar, hides the
     * badge and the reset button, then reloads.
     */
    private void resetFilter(View view) {
        selectedUserIds.clear();
        selectedFilters.clear();
        binding.tvReset.setVisibility(View.GONE);
        binding.ivArrow.setImageResource(R.drawable.icon_arrow_down);
        binding.tvTipsMore.setVisibility(View.GONE);

        loadHistory();
    }

    private void openSelectUser(View view) {
        SelectedUserManager.getInstance().setSelectedUserIds(selectedUserIds);

        Intent intent = new Intent(getActivity(), ChatHisSelectUserActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("isGroup", isGroupHistory);
        intent.putExtra("hisType", 1);
        startActivity(intent);
    }
}
