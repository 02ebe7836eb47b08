/*
 * Lets a group member view and edit the group's admin list. start() passes chatId and groupRole;
 * initView reads them and builds the admin list, then onEvent attaches the click handlers and
 * calls loadAdmins. loadAdmins fetches the admins asynchronously and hands them to refreshList.
 * Removing an admin through the adapter calls addAdmin, and an OK result from the add-admin picker
 * triggers a fresh load. updateAdminLayout switches the list's visibility and the change-admin
 * row's rounded background together.
 */
package com.dornetra.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornetra.base.activity.BaseActivity;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.AdminAdapter;
import com.dornetra.im.chat.databinding.ActivityGroupSetManagerBinding;
import com.dornetra.imsdk.netty.model.GroupMember;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatHistoryManager;
import unnamed.GroupMembersCallback;
import unnamed.IntentFactory;
import unnamed.ResultCallback;

public class GroupSetManagerActivity extends BaseActivity<ActivityGroupSetManagerBinding> {
    public String chatId;
    public int groupRole;
    public List<GroupMember> groupMembers = new ArrayList<>();
    public AdminAdapter adminAdapter;

    /**
     * Judges from the adapter's current rows, not from groupMembers. With rows, the list shows and
     * the row gets a top-only rounded background so the two join; with none, the list is gone and
     * the row is rounded on all corners.
     */
    public final void updateAdminLayout() {
        if (adminAdapter.getData().size() > 0) {
            mBinding.groupAdminList.setVisibility(View.VISIBLE);
            mBinding.groupChangeAdminLayout.setBackgroundResource(R.drawable.selector_top_round_corner_12_white);
        } else {
            mBinding.groupAdminList.setVisibility(View.GONE);
            mBinding.groupChangeAdminLayout.setBackgroundResource(R.drawable.selector_round_corner_12_white);
        }
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.group_manager_set_manager));

        chatId = getIntent().getStringExtra("chatId");
        groupRole = getIntent().getIntExtra("groupRole", 0);
        // Only role value 2 shows the change-master row; any other value hides it, including the
        // default 0 when the extra is missing.
        if (groupRole == 2) {
            mBinding.groupChangeMasterLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.groupChangeMasterLayout.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBinding.adminRv.setLayoutManager(linearLayoutManager);
        // The remove callback first recomputes the layout from the adapter's data, then sends the
        // removed uid to the server.
        adminAdapter = new AdminAdapter(this, R.layout.item_admin, new AdminAdapter.RemoveListener() {
            @Override
            public void onRemove(String mUserUid) {
                updateAdminLayout();
                addAdmin(mUserUid);
            }
        });
        mBinding.adminRv.setAdapter(adminAdapter);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onChangeMasterClick(View v) {
        Intent intent = IntentFactory.create("com.dornetra.imsdk.contact.activity.GroupContactActivity");
        intent.putExtra("mChatId", chatId);
        intent.putExtra("operateType", 1);
        startActivity(intent);
    }

    private void onAddAdminClick(View v) {
        Intent intent = IntentFactory.create("com.dornetra.imsdk.contact.activity.GroupContactActivity");
        intent.putExtra("mChatId", chatId);
        intent.putExtra("operateType", 2);
        // onActivityResult matches request code 104 to reload the admins after the picker returns.
        startActivityForResult(intent, 104);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a cancelled picker, leave the list unchanged.
        if (resultCode == RESULT_OK && requestCode == 104) {
            loadAdmins();
        }
    }

    /**
     * Sends a one-element uid list with the flag false. Both callbacks are empty, so the screen
     * does not react to the server's answer.
     */
    public final void addAdmin(String mUserUid) {
        ArrayList<String> uidList = new ArrayList<>();
        uidList.add(mUserUid);
        ChatHistoryManager.getInstance()
                .setGroupAdmins(chatId,uidList,false,new ResultCallback() {
                    @Override
                    public void onFail(int type, String msg) {
                    }
                    @Override
                    public void onSuccess() {
                    }
                });
    }

    @Override
    public void onEvent() {
        click(mIvLeftBack, this::onBackClick);
        click(mBinding.groupChangeMasterLayout, this::onChangeMasterClick);
        click(mBinding.groupChangeAdminLayout, this::onAddAdminClick);
        loadAdmins();
    }

    public static void start(Context context, String chatId, int groupRole) {
        Intent intent = new Intent(context, GroupSetManagerActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("groupRole", groupRole);
        context.startActivity(intent);
    }

    public final void refreshList() {
        // An empty result leaves the adapter's existing rows in place, while visibility is still
        // recomputed.
        if (groupMembers.size() > 0) {
            adminAdapter.setList(groupMembers);
        }
        updateAdminLayout();
    }

    public final void loadAdmins() {
        ChatHistoryManager.getInstance()
                .getGroupAdmins(chatId,new GroupMembersCallback() {
                    @Override
                    public void onFail(int type, String msg) {
                    }
                    @Override
                    public void onSuccess(List<GroupMember> groupMembers) {
                        // Replaces the field with the callback's list before refreshList reads it.
                        GroupSetManagerActivity.this.groupMembers = groupMembers;
                        refreshList();
                    }
                });
    }
}
