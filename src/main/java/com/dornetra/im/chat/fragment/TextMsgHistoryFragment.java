/*
 * Searches one conversation's text messages by keyword, optionally narrowed to chosen senders, and
 * lists the matches; tapping a match opens that chat at the message. newInstance packs the
 * arguments, and initView reads them and builds the adapter, which initListener then uses, so that
 * order is needed. Every query goes through search to ChatHistoryManager, and its callback lands
 * in onSearchResult, which fills in sender names and refills msgList. The sender filter lives in
 * selectedUserIds: it is rebuilt when the "chatHisTextSelectUser" event fires and is sent along
 * with every query.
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
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornetra.base.fragment.BaseFragment;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.activity.ChatHisSelectUserActivity;
import com.dornetra.im.chat.activity.FileHelperChatActivity;
import com.dornetra.im.chat.activity.GroupChatActivity;
import com.dornetra.im.chat.activity.SingleChatActivity;
import com.dornetra.im.chat.adapter.TextMsgHistoryAdapter;
import com.dornetra.im.chat.databinding.FragmentTextMsgHistoryBinding;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.model.ContactEntity;
import com.dornetra.imsdk.netty.model.MsgBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.EventBus;
import unnamed.ChatHistoryManager;
import unnamed.ImageLoader;
import unnamed.SearchKeywordUtils;
import unnamed.SelectedUserManager;
import unnamed.UserManager;

/**
 * 聊天记录文本消息Fragment
 */
public class TextMsgHistoryFragment extends BaseFragment<FragmentTextMsgHistoryBinding> {


    public TextMsgHistoryAdapter adapter;
    public String chatId;
    public String avatar;
    public boolean isGroupHistory;
    public boolean isFileHelperHistory;
    public boolean isContactDisabled;

    public TextView noDataView;
    /**
     * This is the list handed to the adapter in initView. Every update clears and refills it in
     * place and then calls notifyDataSetChanged, rather than assigning a new list.
     */
    public List<MsgBean> msgList = new ArrayList<>();
    /**
     * Replaced by the manager's list in onSelectedUserChanged and emptied by reset. The filter
     * row's avatar and "+N" count are drawn from it.
     */
    public List<SelectedUserManager.SelectedUser> selectedUsers = new ArrayList<>();
    /**
     * Uids of the chosen senders, passed with each search. An empty set together with empty search
     * text returns the screen to its blank starting state.
     */
    public Set<String> selectedUserIds = new HashSet<String>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_text_msg_history;
    }

    @Override
    public void initView() {
        // Arguments are expected to come from newInstance. getArguments() returns null for a
        // fragment built any other way, and these reads would then throw.
        chatId = getArguments().getString("chatId");
        avatar = getArguments().getString("avatar");
        isGroupHistory = getArguments().getBoolean("isGroupHistory", false);
        isContactDisabled = getArguments().getBoolean("isContactDisabled", false);
        isFileHelperHistory = getArguments().getBoolean("isFileHelperHistory", false);
        boolean isCloseSearchUser = getArguments().getBoolean("isCloseSearchUser", false);

        // The filter row is hidden when isCloseSearchUser is true.
        binding.llFilter.setVisibility(isCloseSearchUser ? View.GONE : View.VISIBLE);
        adapter = new TextMsgHistoryAdapter(R.layout.item_chat_history_for_text, msgList, isGroupHistory);
        adapter.setContactDisabled(isContactDisabled);
        adapter.setAvatar(avatar);
        // The empty view is inflated with no parent. Its text starts hidden, so the list shows no
        // "no data" message before the first search.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_chat_hist_no_data, null);
        noDataView = inflate.findViewById(R.id.no_data_tv);
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        adapter.setEmptyView(inflate);
        binding.chatHistoryTextRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // The picker screen reports a new selection through this event. It is observed with this
        // fragment as lifecycle owner, so delivery follows the fragment's lifecycle.
        EventBus.getInstance().with("chatHisTextSelectUser").observe(this, this::onSelectedUserChanged);
        setClickListener(binding.llSelectUser, this::onSelectUserClicked);
        setClickListener(binding.tvReset, this::onResetClicked);
        setClickListener(binding.searchIv, this::onSearchClicked);
        adapter.setOnItemClickListener(this::onItemClicked);

        binding.chatHistorySearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // INVISIBLE keeps the clear icon's space in the layout. When the text is emptied and
            // no senders are filtered, results are dropped and the no-data text is hidden; with a
            // sender filter active, the old results stay.
            @Override
            public void afterTextChanged(Editable s) {
                binding.clearIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                if ((s.length() == 0) && (selectedUserIds.size() == 0)) {
                    msgList.clear();
                    adapter.notifyDataSetChanged();
                    if (noDataView != null) {
                        noDataView.setVisibility(View.GONE);
                    }
                }
            }
        });

        setClickListener(binding.clearIv, this::onClearClicked);

        binding.chatHistorySearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL also covers a hardware Enter key. A blank entry is ignored with no
                // message. Text that normalizes to empty shows "no data" without querying. Every
                // case consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    String keyword = binding.chatHistorySearchEdt.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        return true;
                    }
                    keyword = SearchKeywordUtils.normalize(keyword);
                    if (TextUtils.isEmpty(keyword)) {
                        if (noDataView != null) {
                            noDataView.setVisibility(View.VISIBLE);
                            noDataView.setText(R.string.chat_history_no_data_text);
                        }
                        return true;
                    }
                    search(keyword);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Always requests page 1 with the current sender set. The keyword is captured so the results
     * are highlighted with the term actually searched. It may be an empty string when called from
     * onSelectedUserChanged.
     */
    public final void search(String keyword) {
        KeyboardUtils.hideSoftInput(binding.chatHistorySearchEdt);
        ChatHistoryManager.getInstance().searchTextMessages(chatId, keyword, 1, selectedUserIds, list -> onSearchResult(keyword, list));
    }

    /**
     * Sender details are filled before the list is copied in, and the keyword is set before
     * notifying, so rows bind with both. The no-data text is only shown here, never hidden.
     */
    private void onSearchResult(String keyword, List<MsgBean> list) {
        fillSenderInfo(list);
        adapter.setKeyword(keyword);
        msgList.clear();
        msgList.addAll(list);
        adapter.notifyDataSetChanged();
        if (msgList.size() == 0) {
            if (noDataView != null) {
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setText(R.string.chat_history_no_data_text);
            }
        }
    }

    /**
     * Only one-to-one and file-helper histories are filled; group histories return untouched. A
     * message from the current user gets the user's own nickname and avatar with disable status 0.
     * Any other sender is looked up as a friend of the current user; if no record exists, the
     * message keeps its existing fields. For example, with selfId "u1", a message from "u2" takes
     * the friend record's remark-or-nickname.
     */
    public final void fillSenderInfo(List<MsgBean> msgBeanList) {
        if (isGroupHistory) {
            return;
        }
        String selfId = UserManager.getInstance().getUserInfo().getUserUid();
        for (MsgBean m : msgBeanList) {
            if (selfId.equals(m.getFromRealUid())) {
                m.setFromNickName(UserManager.getInstance().getUserInfo().getNickname());
                m.setFromAvatar(UserManager.getInstance().getUserInfo().getAvatar());
                m.setFromDisableStatus(0);
            } else {
                ContactEntity entity = ContactDaoManager.getInstance().getFriend(selfId, m.getFromRealUid());
                if (entity != null) {
                    m.setFromNickName(entity.getNickNameOrRemark());
                    m.setFromAvatar(entity.getAvatar());
                    m.setFromDisableStatus(entity.getDisableStatus());
                }
            }
        }
    }

    /**
     * The position indexes the adapter's data. The group flag is tested before the file-helper
     * flag, so the group chat opens if both are set. fp and localSendTime are passed so the chat
     * can open at that message.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        MsgBean bean = this.adapter.getItem(position);
        if (isGroupHistory) {
            GroupChatActivity.startWithPosition(getActivity(), chatId, "", "", bean.getFp(), bean.getLocalSendTime());
        } else if (isFileHelperHistory) {
            FileHelperChatActivity.startFileHelperAtPosition(getActivity(), chatId, "", "", bean.getFp(), bean.getLocalSendTime());
        } else {
            SingleChatActivity.startAtPosition(getActivity(), chatId, "", "", bean.getFp(), bean.getLocalSendTime());
        }
    }

    /**
     * setText("") already fires afterTextChanged, which does the same clearing. The check here
     * repeats it once the text is empty.
     */
    private void onClearClicked(View view) {
        binding.chatHistorySearchEdt.setText("");
        if ((binding.chatHistorySearchEdt.getText().toString().length() == 0) && (selectedUserIds.size() == 0)) {
            msgList.clear();
            adapter.notifyDataSetChanged();
            if (noDataView != null) {
                noDataView.setVisibility(View.GONE);
            }
        }
    }

    private void onSearchClicked(View view) {
        // Unlike the IME path, the keyboard is hidden through the activity, and before the keyword
        // is validated. The blank and normalized-to-empty cases behave the same as in
        // onEditorAction.
        KeyboardUtils.hideSoftInput(getActivity());
        String keyword = binding.chatHistorySearchEdt.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        keyword = SearchKeywordUtils.normalize(keyword);
        if (TextUtils.isEmpty(keyword)) {
            if (noDataView != null) {
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setText(R.string.chat_history_no_data_text);
            }
            return;
        }
        search(keyword);
    }

    /**
     * Drops the whole sender filter and puts back the arrow icon that the avatar had replaced. It
     * then re-runs the keyword search without the filter, or clears the list if there is no
     * keyword.
     */
    private void onResetClicked(View view) {
        selectedUserIds.clear();
        selectedUsers.clear();
        binding.tvReset.setVisibility(View.GONE);
        binding.ivArrow.setImageResource(R.drawable.icon_arrow_down);
        binding.tvTipsMore.setVisibility(View.GONE);

        String keyword = binding.chatHistorySearchEdt.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            search(SearchKeywordUtils.normalize(keyword));
        } else {
            msgList.clear();
            adapter.notifyDataSetChanged();
            if (noDataView != null) {
                noDataView.setVisibility(View.GONE);
            }
        }
    }

    private void onSelectUserClicked(View view) {
        // The current ids are stored in SelectedUserManager before the picker opens. hisType 0 is
        // sent with the chat id and group flag.
        SelectedUserManager.getInstance().setSelectedUserIds(selectedUserIds);
        Intent selectIntent = new Intent(getActivity(), ChatHisSelectUserActivity.class);
        selectIntent.putExtra("chatId", chatId);
        selectIntent.putExtra("isGroup", isGroupHistory);
        selectIntent.putExtra("hisType", 0);
        startActivity(selectIntent);
    }

    /**
     * A null or empty selection returns early and leaves the existing filter and results
     * unchanged.
     */
    private void onSelectedUserChanged(Object value) {
        selectedUsers = SelectedUserManager.getInstance().getSelectedUsers();
        if (selectedUsers == null || selectedUsers.size() == 0) {
            return;
        }
        SelectedUserManager.SelectedUser selectedUser;
        if (selectedUsers.size() == 1) {
            selectedUser = selectedUsers.get(0);
            binding.tvTipsMore.setVisibility(View.GONE);
        } else {
            // With several users, the last one's avatar is shown and the rest are counted. For
            // example, 3 users show "+2".
            selectedUser = selectedUsers.get(selectedUsers.size() - 1);
            binding.tvTipsMore.setVisibility(View.VISIBLE);
            binding.tvTipsMore.setText("+" + (selectedUsers.size() - 1));
        }
        binding.tvReset.setVisibility(View.VISIBLE);
        String avatarUrl = selectedUser.getAvatar();
        ImageLoader.getInstance().load(avatarUrl).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(binding.ivArrow);
        // The manager's selection is cleared after reading. selectedUsers still holds the list
        // obtained above, and the loop below reads from it.
        SelectedUserManager.getInstance().clearSelected();

        selectedUserIds.clear();
        for (SelectedUserManager.SelectedUser s : selectedUsers) {
            selectedUserIds.add(s.getUid());
        }
        String keyword = binding.chatHistorySearchEdt.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            keyword = SearchKeywordUtils.normalize(keyword);
        }
        // The search runs even when the keyword is empty, so picking senders alone lists their
        // messages.
        search(keyword);
    }

    /**
     * The bundle keys must match the ones initView reads. The boolean defaults there apply only if
     * a key is absent.
     */
    public static TextMsgHistoryFragment newInstance(String chatId, String avatar, boolean isGroupHistory, boolean isContactDisabled,
                                                     boolean isFileHelperHistory, boolean isCloseSearchUser) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putString("avatar", avatar);
        bundle.putBoolean("isGroupHistory", isGroupHistory);
        bundle.putBoolean("isContactDisabled", isContactDisabled);
        bundle.putBoolean("isFileHelperHistory", isFileHelperHistory);
        bundle.putBoolean("isCloseSearchUser", isCloseSearchUser);
        TextMsgHistoryFragment fragment = new TextMsgHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
