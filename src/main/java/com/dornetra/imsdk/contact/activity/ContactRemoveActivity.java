/*
 * Picks group members for one of two jobs, chosen by isGroupCall. initView sets up a multi-pick
 * adapter with the already invited uids fixed. onEvent wires taps and Done and loads the group,
 * and showMembers fills the list with the members the current mode allows. Done either starts a
 * group call with the checked members or asks the server to remove the selected ones.
 */
package com.dornetra.imsdk.contact.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornetra.base.activity.BaseActivity;
import com.dornetra.imsdk.contact.R;
import com.dornetra.imsdk.contact.adapter.GroupMemberPickAdapter;
import com.dornetra.imsdk.db.greendao.GroupEntity;
import com.dornetra.imsdk.netty.model.GroupMember;
import com.dornetra.imsdk.netty.model.call.CallMemberDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.dornetra.im.databinding.ActivityContactPickBinding;
import unnamed.CallManager;
import unnamed.ChatHistoryManager;
import unnamed.GroupInfoCallback;
import unnamed.ResultCallback;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Stand-in for the contact module's member picker (not part of this code): Picks members of the group mChatId. With isGroupCall: those to ring in a new call (video when
 * isGroupCallVideo; invitedContactIds stay checked), which it starts. Otherwise those to take out
 * of the group, as mGroupRole allows (the owner anyone else, an admin ordinary members), answering
 * RESULT_OK and going back to the group's settings once they are out.
 */
public class ContactRemoveActivity extends BaseActivity<ActivityContactPickBinding> {
    private String chatId;
    private boolean isGroupCall;
    private GroupMemberPickAdapter adapter;

    @Override
    public void initView() {
        chatId = getIntent().getStringExtra("mChatId");
        isGroupCall = getIntent().getBooleanExtra("isGroupCall", false);
        List<String> invited = getIntent().getStringArrayListExtra("invitedContactIds");
        // Multi-pick. In call mode the already invited uids are fixed: checked and impossible to
        // untick.
        adapter = new GroupMemberPickAdapter(true, false, invited == null ? Collections.emptyList() : invited);
        setTitle(getString(isGroupCall ? R.string.contact_call_members : R.string.contact_remove_members));
        showRightTv(true);
        setRightTvText(getString(R.string.contact_pick_done));
        mBinding.rvMembers.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvMembers.setAdapter(adapter);
    }

    @Override
    public void onEvent() {
        adapter.setOnItemClickListener((a, view, position) -> adapter.toggle(position));
        click(mTvRightSubTitle, v -> confirm());
        // The list stays empty until the group loads, and each load replaces it.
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
        // A missing role defaults to 0, which leaves the list empty in remove mode.
        int myRole = getIntent().getIntExtra("mGroupRole", 0);
        List<GroupMember> members = new ArrayList<>();
        for (GroupMember m : group.getGroupMemberList()) {
            // && binds before ||. Call mode lists everyone, the user included. Remove mode lists
            // other members only: all of them for role 2 and just role-0 members for role 1, so an
            // admin never sees another admin.
            if (isGroupCall || !m.getUserUid().equals(me) && (myRole == 2 || myRole == 1 && m.getRole() == 0)) {
                members.add(m);
            }
        }
        adapter.setList(members);
    }

    private void confirm() {
        // Fixed uids are not in getSelected, so in call mode, ticking no one beyond the invited
        // members shows the none toast.
        ArrayList<String> uids = adapter.getSelected();
        if (uids.isEmpty()) {
            ToastUtils.showToast(R.string.contact_pick_none);
        } else if (isGroupCall) {
            List<CallMemberDTO> callees = new ArrayList<>();
            // Callees come from getChecked, which adds the fixed members back: with a invited and
            // b newly ticked, the call rings both a and b.
            for (GroupMember m : adapter.getChecked()) {
                CallMemberDTO callee = new CallMemberDTO();
                callee.setId(m.getUserUid());
                callee.setName(m.getRealShowName());
                callee.setAvatar(m.getUserAvatar());
                callees.add(callee);
            }
            CallManager.getInstance().startGroupCall(getIntent().getBooleanExtra("isGroupCallVideo", false), chatId, callees);
            finish();
        } else {
            ChatHistoryManager.getInstance().removeGroupMembers(chatId, uids, new ResultCallback() {
                @Override
                public void onSuccess() {
                    // The result is set before backToGroupSettings finishes this screen.
                    setResult(RESULT_OK);
                    ContactInviteNewActivity.backToGroupSettings(ContactRemoveActivity.this, chatId);
                }

                @Override
                public void onFail(int code, String message) {
                    ToastUtils.show(message);
                }
            });
        }
    }
}
