/*
 * Lists the file messages of one chat, with a keyword search and a sender filter. initData reads
 * the chat from the arguments and loads the messages once into allMessages, which is restored
 * whenever both the search text and the sender filter are empty. A search clears the adapter and
 * refills it from ChatHistoryManager.searchMessages with the normalized keyword and the selected
 * uids. Senders are picked in ChatHisSelectUserActivity, and onSelectedUsersChanged reads the
 * picks from SelectedUserManager when the "chatHisFileSelectUser" event arrives, then reruns the
 * search. Tapping a message opens FileDetailActivity.
 */
package com.dornetra.im.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dornetra.base.fragment.BaseFragment;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.activity.ChatHisSelectUserActivity;
import com.dornetra.im.chat.activity.FileDetailActivity;
import com.dornetra.im.chat.adapter.FileMsgHistoryAdapter;
import com.dornetra.im.chat.databinding.FragmentFileMsgHistoryBinding;
import com.dornetra.imsdk.netty.model.MsgBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ChatHistoryManager;
import unnamed.EventBus;
import unnamed.ImageLoader;
import unnamed.MessageCallback;
import unnamed.SearchKeywordUtils;
import unnamed.SelectedUserManager;

public class FileMsgHistoryFragment extends BaseFragment<FragmentFileMsgHistoryBinding> {

    /**
     * Copy of the first load, kept apart from the adapter's data so that clearing a search or
     * filter can put it back.
     */
    public List<MsgBean> allMessages = new ArrayList<>();
    public List<SelectedUserManager.SelectedUser> selectedUsers = new ArrayList<>();
    /**
     * Uids of the chosen senders. An empty set means no sender filter, and the handlers restore
     * the full list only while it is empty.
     */
    public Set<String> selectedUids = new HashSet<>();
    public String chatId;
    public boolean isGroup;
    public FileMsgHistoryAdapter historyAdapter;
    public TextView noDataView;

    public static FileMsgHistoryFragment newInstance(String chatId, boolean isGroup, boolean isCloseSearchUser) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putBoolean("isGroupHistory", isGroup);
        bundle.putBoolean("isCloseSearchUser", isCloseSearchUser);
        FileMsgHistoryFragment fragment = new FileMsgHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_file_msg_history;
    }

    @Override
    public void initData() {
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        chatId = getArguments().getString("chatId");
        isGroup = getArguments().getBoolean("isGroupHistory", false);
        boolean isCloseSearchUser = getArguments().getBoolean("isCloseSearchUser", false);

        // The sender filter row is hidden when isCloseSearchUser is true.
        binding.llFilter.setVisibility(isCloseSearchUser ? View.GONE : View.VISIBLE);

        historyAdapter = new FileMsgHistoryAdapter(R.layout.item_chat_history_for_file);

        // The no-data text starts hidden and is shown only when input normalizes to nothing or a
        // search returns no rows; the container itself stays as the adapter's empty view.
        View noDataViewContainer = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_chat_hist_no_data, null);
        noDataView = noDataViewContainer.findViewById(R.id.no_data_tv);
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        historyAdapter.setEmptyView(noDataViewContainer);

        binding.chatHistoryFileRv.setAdapter(historyAdapter);

        // selectedUids is still empty at this point.
        ChatHistoryManager.getInstance().loadMessages(chatId, selectedUids, new MessageCallback() {
            @Override
            public void onMessagesLoaded(List<MsgBean> messages) {
                allMessages.clear();
                allMessages.addAll(messages);
                historyAdapter.addData(allMessages);
                historyAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initListener() {

        // onSelectedUsersChanged ignores the event value and reads the choice from
        // SelectedUserManager instead.
        EventBus.getInstance().with("chatHisFileSelectUser").observe(this, this::onSelectedUsersChanged);

        bindClick(binding.llSelectUser, v -> onSelectUserClick(v));

        bindClick(binding.tvReset, v -> onResetClick(v));

        historyAdapter.addChildClickViewIds(R.id.area_content);
        historyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() != R.id.area_content) return;
                MsgBean messageBean = historyAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), FileDetailActivity.class);
                intent.putExtra("chatId", chatId);
                intent.putExtra("msgFp", messageBean.getFp());
                // The group flag is worked out per message: it is true when the real sender uid
                // differs from the sender uid, independent of this fragment's isGroup.
                intent.putExtra("isGroup", !messageBean.getFromRealUid().equals(messageBean.getFromUid()));
                startActivity(intent);
            }
        });

        binding.chatHistorySearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.clearIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);

                // Emptying the box restores the full list only when no sender filter is set; with
                // a filter, the current rows stay until a new search or a reset.
                if (s.length() == 0 && selectedUids.size() == 0) {
                    historyAdapter.getData().clear();
                    historyAdapter.addData(allMessages);
                    historyAdapter.setKeyword("");
                    historyAdapter.notifyDataSetChanged();
                }
            }
        });
        bindClick(binding.clearIv, v -> onClearClick(v));
        bindClick(binding.searchIv, v -> onSearchClick(v));
        binding.chatHistorySearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH and 0 is IME_ACTION_UNSPECIFIED, which a
                // hardware Enter key reports. Any other action returns false and is left to the
                // system.
                if (actionId == 3 || actionId == 0) {
                    // 获取用户输入的内容
                    String inputText = binding.chatHistorySearchEdt.getText().toString().trim();
                    // A blank box consumes the key without searching or changing the list.
                    if (TextUtils.isEmpty(inputText)) return true;
                    // 执行搜索操作
                    String keyword = SearchKeywordUtils.normalize(inputText);
                    // Input that normalizes to nothing shows the no-data text without calling
                    // search, so the previous rows stay in the adapter.
                    if (TextUtils.isEmpty(keyword)) {
                        if (noDataView != null) {
                            noDataView.setVisibility(View.VISIBLE);
                            noDataView.setText(R.string.chat_history_no_data_text);
                        }
                        return true;
                    }

                    search(keyword);

                    // 处理事件已消费，不再继续传播
                    return true;
                }
                return false;
            }
        });
    }

    private void onSearchClick(View v) {
        // Follows the same steps as the search key in onEditorAction, but first hides the keyboard
        // through the activity.
        KeyboardUtils.hideSoftInput(getActivity());
        // 获取用户输入的内容
        String inputText = binding.chatHistorySearchEdt.getText().toString().trim();
        if (TextUtils.isEmpty(inputText)) return;
        // 执行搜索操作
        String keyword = SearchKeywordUtils.normalize(inputText);
        if (TextUtils.isEmpty(keyword)) {
            if (noDataView != null) {
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setText(R.string.chat_history_no_data_text);
            }
            return;
        }
        search(keyword);
    }

    private void onClearClick(View v) {
        binding.chatHistorySearchEdt.setText("");

        // Read back right after setText(""), so the length here is zero and the branch depends
        // only on whether a sender filter is set.
        String inputTextLength = binding.chatHistorySearchEdt.getText().toString();

        if (inputTextLength.length() == 0 && selectedUids.size() == 0) {
            historyAdapter.getData().clear();
            historyAdapter.notifyDataSetChanged();
            if (noDataView != null) {
                noDataView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 搜索
     */
    public final void search(String query) {
        KeyboardUtils.hideSoftInput(binding.chatHistorySearchEdt);
        // The old rows are cleared before searchMessages is called, so nothing from a previous
        // result remains when onSearchResult appends. Page 1 is requested every time.
        historyAdapter.getData().clear();
        ChatHistoryManager.getInstance().searchMessages(chatId, query, 1, selectedUids,
                results -> onSearchResult(query, results));
    }

    private void onSearchResult(String query, List<MsgBean> messages) {
        // The keyword is set on the adapter before the rows are added, so the new rows are bound
        // with it.
        historyAdapter.setKeyword(query);
        historyAdapter.addData(messages);
        historyAdapter.notifyDataSetChanged();
        if (historyAdapter.getData().size() == 0 && noDataView != null) {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText(R.string.chat_history_no_data_text);
        }
    }

    /**
     * Dropping the sender filter also restores the arrow icon that onSelectedUsersChanged replaced
     * with an avatar, and hides the reset and "+N" views.
     */
    private void onResetClick(View v) {
        selectedUids.clear();
        selectedUsers.clear();
        binding.tvReset.setVisibility(View.GONE);
        binding.ivArrow.setImageResource(R.drawable.icon_arrow_down);
        binding.tvTipsMore.setVisibility(View.GONE);
        String inputText = binding.chatHistorySearchEdt.getText().toString().trim();
        // With text in the box the search runs again without a sender filter; otherwise the full
        // list from allMessages comes back with no keyword.
        if (!TextUtils.isEmpty(inputText)) {
            String keyword = SearchKeywordUtils.normalize(inputText);
            search(keyword);
        } else {
            historyAdapter.getData().clear();
            historyAdapter.addData(allMessages);
            historyAdapter.setKeyword("");
            historyAdapter.notifyDataSetChanged();
        }
    }

    private void onSelectUserClick(View v) {
        // Stores the current uid set in SelectedUserManager before opening the picker, which
        // receives the chat id, the group flag and hisType 2.
        SelectedUserManager.getInstance().saveSelected(selectedUids);
        Intent selectUserIntent = new Intent(getActivity(), ChatHisSelectUserActivity.class);
        selectUserIntent.putExtra("chatId", chatId);
        selectUserIntent.putExtra("isGroup", isGroup);
        selectUserIntent.putExtra("hisType", 2);
        startActivity(selectUserIntent);
    }

    private void onSelectedUsersChanged(Object o) {
        selectedUsers = SelectedUserManager.getInstance().getSelectedUsers();
        // A null or empty choice is ignored, leaving the previous filter and rows in place.
        if (selectedUsers == null || selectedUsers.size() == 0) {
            return;
        }
        SelectedUserManager.SelectedUser currentSelectUser = null;

        // The avatar shown is that of the last user picked, and tvTipsMore counts the rest. For
        // example, three users show the third user's avatar and "+2", while a single user hides
        // the count.
        if (selectedUsers.size() == 1) {
            currentSelectUser = selectedUsers.get(0);
            binding.tvTipsMore.setVisibility(View.GONE);
        } else {
            currentSelectUser = selectedUsers.get(selectedUsers.size() - 1);
            binding.tvTipsMore.setVisibility(View.VISIBLE);
            binding.tvTipsMore.setText("+" + (selectedUsers.size() - 1));
        }
        binding.tvReset.setVisibility(View.VISIBLE);
        String avatar = currentSelectUser.getAvatar();
        ImageLoader.getInstance()
                .load(avatar)
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .into(binding.ivArrow);

        SelectedUserManager.getInstance().clearSelected();

        // selectedUids is rebuilt from scratch, so it matches the latest pick instead of adding to
        // earlier ones.
        selectedUids.clear();
        for (SelectedUserManager.SelectedUser selectedUser : selectedUsers) {
            selectedUids.add(selectedUser.getUid());
        }

        String query = binding.chatHistorySearchEdt.getText().toString().trim();
        // 如果搜索输入框有内容，规范化处理
        if (!TextUtils.isEmpty(query)) {
            query = SearchKeywordUtils.normalize(query);
        }
        // search runs even when the box is empty, passing the empty string as the query together
        // with the new uids.
        search(query);
    }
}
