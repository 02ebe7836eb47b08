/*
 * Shows the members of the group chatId and, for operateType 1 to 3, lets the user pick some and
 * sends one server call. The adapter is checkable for any operation and single-pick for a
 * transfer, and showMembers filters by operation and roles. Done reads the selected uids, and one
 * shared callback then finishes or returns to the group settings.
 */
package com.dornetra.imsdk.contact.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornetra.base.activity.BaseActivity;
import com.dornetra.imsdk.contact.R;
import com.dornetra.imsdk.contact.adapter.GroupMemberPickAdapter;
import com.dornetra.imsdk.db.greendao.GroupEntity;
import com.dornetra.imsdk.netty.model.GroupMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.dornetra.im.databinding.ActivityContactPickBinding;
import unnamed.ChatHistoryManager;
import unnamed.GroupInfoCallback;
import unnamed.ResultCallback;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Stand-in for the contact module's group member screen (not part of this code): A group's members. With an operateType it picks members, does the operation on the server and
 * answers RESULT_OK: 1 hands the group to one other member (then goes back to the group's settings
 * instead), 2 makes ordinary members admins, 3
 * mutes members for ever (the owner anyone else, an admin ordinary members; alreadySelectIds, the
 * muted ones, stay checked). Without one it lists the members, a tap opening the member's profile
 * unless isHideContactDetail.
 */
public class GroupContactActivity extends BaseActivity<ActivityContactPickBinding> {
    private String chatId;
    private int operateType;
    private GroupMemberPickAdapter adapter;

    @Override
    public void initView() {
        chatId = getIntent().getStringExtra("mChatId");
        operateType = getIntent().getIntExtra("operateType", 0);
        List<String> already = getIntent().getStringArrayListExtra("alreadySelectIds");
        // alreadySelectIds become fixed: shown checked, not toggleable and left out of
        // getSelected, so they are not sent again.
        adapter = new GroupMemberPickAdapter(operateType != 0, operateType == 1, already == null ? Collections.emptyList() : already);
        int[] titles = {R.string.contact_group_members, R.string.contact_transfer_owner, R.string.contact_add_admin, R.string.contact_mute_members};
        // An operateType of 4 or more falls back to the plain members title.
        setTitle(getString(titles[operateType < titles.length ? operateType : 0]));
        // Done only shows for operations, so confirm cannot run with type 0.
        showRightTv(operateType != 0);
        setRightTvText(getString(R.string.contact_pick_done));
        mBinding.rvMembers.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvMembers.setAdapter(adapter);
    }

    @Override
    public void onEvent() {
        adapter.setOnItemClickListener((a, view, position) -> onMemberClick(position));
        click(mTvRightSubTitle, v -> confirm());
        ChatHistoryManager.getInstance().getGroupInfo(chatId, new GroupInfoCallback() {
            @Override
            public void onGroupLoaded(GroupEntity group, int source) {
                showMembers(group);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    private void showMembers(GroupEntity group) {
        String me = UserManager.getInstance().getCurrentUser().getUserUid();
        List<GroupMember> members = new ArrayList<>();
        for (GroupMember m : group.getGroupMemberList()) {
            boolean other = !m.getUserUid().equals(me);
            // Type 0 lists everyone, the user too. Otherwise the user is left out, and type 1
            // lists any other member while type 2 lists only role-0 members. Type 3 lists role-0
            // members, or every other member when the user's own role in the group is 2, so an
            // admin muting sees no other admins.
            if (operateType == 0 || other && (operateType == 1 || m.getRole() == 0
                    || operateType == 3 && group.getUserGroupRole() == 2)) {
                members.add(m);
            }
        }
        adapter.setList(members);
    }

    private void onMemberClick(int position) {
        if (operateType != 0) {
            adapter.toggle(position);
        } else if (!getIntent().getBooleanExtra("isHideContactDetail", false)) {
            // In list mode a tap opens the profile with this group's id; picking modes toggle
            // instead.
            startActivity(new Intent(this, ContactDetailActivity.class)
                    .putExtra("userId", adapter.getItem(position).getUserUid()).putExtra("groupId", chatId));
        }
    }

    private void confirm() {
        ArrayList<String> uids = adapter.getSelected();
        if (uids.isEmpty()) {
            ToastUtils.showToast(R.string.contact_pick_none);
            return;
        }
        // Shared by all three calls; on failure a toast shows and the picker stays open for
        // another try.
        ResultCallback done = new ResultCallback() {
            @Override
            public void onSuccess() {
                if (operateType == 1) {
                    ContactInviteNewActivity.backToGroupSettings(GroupContactActivity.this, chatId);
                    return;
                }
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }
        };
        if (operateType == 1) {
            // Single pick allows at most one selected uid, and the empty check above guarantees
            // there is one.
            ChatHistoryManager.getInstance().transferGroupOwner(chatId, uids.get(0), done);
        } else if (operateType == 2) {
            ChatHistoryManager.getInstance().setGroupAdmins(chatId, uids, true, done);
        } else {
            // Any operateType other than 1 or 2 that reaches here takes the mute call.
            ChatHistoryManager.getInstance().updateMemberForbid(chatId, 1, -1, uids, done);
        }
    }
}
