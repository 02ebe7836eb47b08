/*
 * Lets the user pick participants of one chat, saves them to SelectedUserManager, then posts an
 * event keyed by history type and closes. initView reads the intent extras, builds the
 * selected-heads strip and the contact list, and loads contacts. Group members are fetched through
 * ChatHistoryManager and mapped on an IO thread. A private chat uses the stored peer plus the
 * current user. contactList holds the full list and displayList holds search results, and the
 * adapter shows one or the other. onEvent relies on the adapters and header views that initView
 * creates, so it must run after initView.
 */
package com.dornetra.im.chat.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.ChatHisSelectUserHeadAdapter;
import com.dornetra.im.chat.databinding.ActivityChatHisSelectUserBinding;
import com.dornetra.imsdk.contact.adapter.ContactInviteAdapter;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.model.ContactEntity;
import com.dornetra.imsdk.netty.model.GroupMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.EventBus;
import unnamed.ChatHistoryManager;
import unnamed.ContactComparator;
import unnamed.UserManager;
import unnamed.GroupMemberSearchCallback;
import unnamed.GroupMembersCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.SelectedUserManager;

public class ChatHisSelectUserActivity extends BaseActivity<ActivityChatHisSelectUserBinding> {
    public String chatId;
    public boolean isGroup;
    /**
     * Chooses the event key posted on confirm: 1 is media, 2 is file, and 0 or any other value is
     * text.
     */
    public int hisType;
    public ImageView leftBackIv;
    public TextView titleTv;
    public TextView rightTv;
    public ContactInviteAdapter contactAdapter;
    public ChatHisSelectUserHeadAdapter selectedHeadAdapter;
    /**
     * Full, sorted list for the chat, rebuilt in place by fetchContacts or applyGroupMembers and
     * shown again whenever the search field becomes empty.
     */
    public List<ContactEntity> contactList = new ArrayList<>();
    /**
     * Uids whose entities get toggleSelect(entity, false) as they are built; may be null, which
     * markDisabledEntity checks.
     */
    public Set<String> disabledUserUids;
    /**
     * Holds only the current search result; it is cleared at the start of each search so earlier
     * matches do not linger.
     */
    public List<ContactEntity> displayList = new CopyOnWriteArrayList<>();

    @Override
    public void onEvent() {
        click(leftBackIv, this::onBackClicked);
        click(rightTv, this::onConfirmClicked);
        mBinding.contactSearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the clear icon while keeping its space, and restores
                // contactList directly without running a search.
                mBinding.clearIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                if (s.length() == 0) {
                    contactAdapter.setList(contactList);
                } else {
                    filterContacts(s.toString());
                }
            }
        });
        click(mBinding.clearIv, this::clearSearchText);
        contactAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the adapter's current data, which is displayList while a
                // search is active, so the item is read from getData() and not from contactList.
                ContactEntity contactItem = contactAdapter.getData().get(position);
                if (contactItem == null) return;
                contactAdapter.toggleSelect(contactItem, true);
                // Every selection change is followed by updateSelectedCount so the heads strip and
                // the confirm button match the adapter's selected list.
                updateSelectedCount();
            }
        });
        selectedHeadAdapter.setOnItemChildClickListener(this::onSelectedHeadChildClick);
    }

    @Override
    public void initView() {
        chatId = getIntent().getStringExtra("chatId");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        hisType = getIntent().getIntExtra("hisType", 0);
        leftBackIv = mBinding.getRoot().findViewById(R.id.header_left_back_iv);
        titleTv = mBinding.getRoot().findViewById(R.id.header_title_tv);
        rightTv = mBinding.getRoot().findViewById(R.id.header_right_tv);
        titleTv.setText(getString(R.string.ps_select));
        // Disabled uids are read before refresh() is called on the manager.
        disabledUserUids = SelectedUserManager.getInstance().getDisabledUids();
        SelectedUserManager.getInstance().refresh();
        // Both adapters must exist before loadInitialData, because fetchContacts calls setList and
        // markDisabledEntity on contactAdapter and updateSelectedCount on both.
        initSelectedRv();
        initAdapter();
        loadInitialData();
    }

    private void onBackClicked(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Copies each selected entity into a SelectedUser of uid, nickname-or-remark and avatar, then
     * saves them, posts the event and finishes. For example, hisType 2 posts
     * "chatHisFileSelectUser", and hisType 5 falls to default and posts "chatHisTextSelectUser".
     */
    private void onConfirmClicked(View view) {
        List<ContactEntity> selectedList = contactAdapter.getSelectedList();
        List<SelectedUserManager.SelectedUser> selectedUsers = new ArrayList<>();
        for (ContactEntity entity : selectedList) {
            selectedUsers.add(new SelectedUserManager.SelectedUser(
                    entity.getFriendUserUID(),
                    entity.getNickNameOrRemark(),
                    entity.getAvatar()
            ));
        }
        SelectedUserManager.getInstance().saveSelectedUsers(selectedUsers);
        String eventKey = "";
        switch (hisType) {
            case 0:
            default:
                eventKey = "chatHisTextSelectUser";
                break;
            case 1:
                eventKey = "chatHisMediaSelectUser";
                break;
            case 2:
                eventKey = "chatHisFileSelectUser";
                break;
        }
        // The posted value is empty; the selection itself is stored by saveSelectedUsers before
        // the post.
        EventBus.getInstance().getEvent(eventKey).postValue("");
        finish();
    }

    public final void initSelectedRv() {
        // Starts with no data; updateSelectedCount fills it from contactAdapter's selected list.
        selectedHeadAdapter = new ChatHisSelectUserHeadAdapter(null);
        LinearLayoutManager selectedLayoutManager = new LinearLayoutManager(this);
        selectedLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.rvSelected.setLayoutManager(selectedLayoutManager);
        mBinding.rvSelected.setAdapter(selectedHeadAdapter);
    }

    public final void initAdapter() {
        contactAdapter = new ContactInviteAdapter(com.dornetra.imsdk.contact.R.layout.item_contact_invite, false, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBinding.recList.setLayoutManager(layoutManager);
        mBinding.recList.setAdapter(contactAdapter);
        mBinding.recList.setNestedScrollingEnabled(false);
        // With no item animator, toggling a row or calling notifyItemChanged redraws it without a
        // change animation.
        mBinding.recList.setItemAnimator(null);
    }

    public final void loadInitialData() {
        // The loading dialog appears only on the first load, while nothing has been listed yet.
        if (contactList.size() == 0) {
            showLoadingDialog("");
        }
        fetchContacts();
    }

    public final void fetchContacts() {
        // Without a chat id there is nothing to fetch, so the dialog is closed and the list stays
        // empty.
        if (TextUtils.isEmpty(chatId)) {
            hideDialog();
            return;
        }
        if (isGroup) {
            ChatHistoryManager.getInstance().fetchGroupMembers(chatId, new GroupMembersCallback() {
                @Override
                public void onSuccess(List<GroupMember> members) {
                    // Mapping and sorting run off the main thread, and SimpleTask's onSuccess
                    // closes the dialog on the main thread once applyGroupMembers returns.
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
                        @Nullable
                        @Override
                        public Void doInBackground() {
                            applyGroupMembers(members);
                            return null;
                        }

                        @Override
                        public void onSuccess(@Nullable Void result) {
                            hideDialog();
                        }
                    });

                }

                // A failed group fetch closes the loading dialog and leaves the list empty.
                @Override
                public void onFail(int errCode, String errMsg) {
                    ThreadUtils.runOnUiThread(ChatHisSelectUserActivity.this::hideDialog);
                }
            });
        } else {
            // Private chat: the peer plus the current user
            List<ContactEntity> contacts = new ArrayList<>();
            String accountId = ChatHistoryManager.getInstance().getAccount().getUid();
            ContactEntity contactItem = ContactDaoManager.getInstance().getFriend(accountId, chatId);
            // getFriend may return null if the peer is not a stored friend; the peer is then
            // skipped.
            if (contactItem != null) {
                markDisabledEntity(contactItem);
                contacts.add(contactItem);
            }
            UserInfoApi.UserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo != null) {
                // Builds an entity for the current user from the cached profile, with the same
                // fields that group members get plus the user name and role id.
                ContactEntity contactMeItem = new ContactEntity();
                contactMeItem.setFriendUserUID(userInfo.getUserUid());
                contactMeItem.setNickname(userInfo.getNickname());
                contactMeItem.setUserName(userInfo.getUserName());
                contactMeItem.setAvatar(userInfo.getAvatar());
                contactMeItem.generatePy();
                contactMeItem.setRoleName(userInfo.getRoleName());
                contactMeItem.setRoleNameEn(userInfo.getRoleNameEn());
                contactMeItem.setRoleId(userInfo.getRoleId());
                contacts.add(contactMeItem);
                markDisabledEntity(contactMeItem);
            }
            Collections.sort(contacts, new ContactComparator());
            contactList.clear();
            contactList.addAll(contacts);
            contactAdapter.setList(contactList);
            hideDialog();
            // Runs after setList so the count includes any entities that markDisabledEntity
            // toggled.
            updateSelectedCount();
        }
    }


    /**
     * Applies a search result to the list. The result replaces the contents of displayList, and
     * is dropped if the search field has been cleared in the meantime.
     */
    public final void loadGroupContacts(List<GroupMember> members) {
        // The members are mapped and sorted on an IO thread, and the result is applied in
        // onSuccess on the main thread.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<ContactEntity>>() {
            @Nullable
            @Override
            public List<ContactEntity> doInBackground() {
                List<ContactEntity> contacts = new ArrayList<>();
                if (members == null) return contacts;
                contactAdapter.getSelectedList();
                for (GroupMember member : members) {
                    ContactEntity contactItem = new ContactEntity();
                    contactItem.setAvatar(member.getUserAvatar());
                    contactItem.setNickname(member.getRealShowName());
                    contactItem.setFriendUserUID(member.getUserUid());
                    contactItem.setRoleName(member.getRoleName());
                    contactItem.setRoleNameEn(member.getRoleNameEn());
                    contactItem.setHeadWearUrl(member.getHeadWearUrl());
                    contactItem.generatePy();
                    contacts.add(contactItem);
                }
                Collections.sort(contacts, new ContactComparator());
                return contacts;
            }

            @Override
            public void onSuccess(@Nullable List<ContactEntity> contacts) {
                // Checks the live field length, so a result that arrives after the field was
                // cleared cannot replace the restored full list.
                if (mBinding.contactSearchEdt.length() == 0) return;
                displayList.clear();
                displayList.addAll(contacts);
                contactAdapter.setList(displayList);
            }
        });

    }

    /**
     * Runs on each entity as it is built, before the entity is added to contactList.
     */
    public final void markDisabledEntity(ContactEntity entity) {
        // Reads the field once into a local, so the null check and the contains call use the same
        // set.
        Set<String> disabledUserUids = this.disabledUserUids;
        if (disabledUserUids != null && disabledUserUids.contains(entity.getFriendUserUID())) {
            contactAdapter.toggleSelect(entity, false);
        }
    }

    /**
     * Runs on the IO thread from fetchContacts. A null list returns early, which leaves
     * contactList unchanged, and the caller's onSuccess still closes the dialog.
     */
    public final void applyGroupMembers(List<GroupMember> members) {
        if (members == null) return;
        List<ContactEntity> groupContacts = new ArrayList<>();
        for (GroupMember member : members) {
            ContactEntity contactItem = new ContactEntity();
            contactItem.setAvatar(member.getUserAvatar());
            contactItem.setNickname(member.getRealShowName());
            contactItem.setFriendUserUID(member.getUserUid());
            contactItem.setRoleName(member.getRoleName());
            contactItem.setRoleNameEn(member.getRoleNameEn());
            contactItem.setHeadWearUrl(member.getHeadWearUrl());
            contactItem.generatePy();
            markDisabledEntity(contactItem);
            groupContacts.add(contactItem);
        }
        Collections.sort(groupContacts, new ContactComparator());
        contactList.clear();
        contactList.addAll(groupContacts);
        // The adapter may only be touched on the main thread, so showing the rebuilt list is
        // posted there.
        ThreadUtils.runOnUiThread(this::refreshList);
    }

    private void refreshList() {
        // Shows the rebuilt full list, closes the dialog and syncs the selection count.
        contactAdapter.setList(contactList);
        hideDialog();
        updateSelectedCount();
    }

    /**
     * Group chats search asynchronously through searchGroupMembers and loadGroupContacts. Private
     * chats filter contactList at once with a case-sensitive substring match on either name, so
     * "An" matches "Anna" but not "anna".
     */
    public final void filterContacts(String keyword) {
        displayList.clear();
        if (isGroup) {
            ChatHistoryManager.getInstance().searchGroupMembers(chatId, keyword,
                    true, true, true, new GroupMemberSearchCallback() {
                        @Override
                        public void onResult(List<GroupMember> data) {
                            loadGroupContacts(data);
                        }
                    });
        } else {
            List<ContactEntity> filtered = new ArrayList<>();
            for (ContactEntity entity : contactList) {
                if (entity.getNickNameOrRemark().contains(keyword) ||
                        entity.getNickNameOrUserName().contains(keyword)) {
                    filtered.add(entity);
                }
            }
            displayList.addAll(filtered);
            contactAdapter.setList(displayList);
        }
    }

    private void clearSearchText(View view) {
        // Setting empty text fires afterTextChanged with length 0, which restores contactList and
        // hides the clear icon.
        mBinding.contactSearchEdt.setText("");
    }

    @SuppressLint("SetTextI18n")
    public final void updateSelectedCount() {
        selectedHeadAdapter.setList(contactAdapter.getSelectedList());
        int count = contactAdapter.getSelectedList().size();
        rightTv.setEnabled(count >= 1);
        mBinding.areaSelectRv.setVisibility(count >= 1 ? View.VISIBLE : View.GONE);
        if (count >= 1) {
            rightTv.setText(StringUtils.getString(R.string.chat_contacts_select_done_template, count));
        } else {
            rightTv.setText(StringUtils.getString(R.string.complete));
        }
    }

    /**
     * Handles only the delete button. The item is removed from both the heads strip and the
     * adapter's selected list, and its row is redrawn only if it is in the current data. A row
     * hidden by the search filter gives -1 and is skipped.
     */
    private void onSelectedHeadChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == com.dornetra.imsdk.contact.R.id.bt_delete) {
            ContactEntity item = selectedHeadAdapter.getData().get(position);
            selectedHeadAdapter.remove(item);
            contactAdapter.getSelectedList().remove(item);
            int indexOf = contactAdapter.getData().indexOf(item);
            if (indexOf != -1) {
                contactAdapter.notifyItemChanged(indexOf);
            }
            updateSelectedCount();
        }
    }
}
