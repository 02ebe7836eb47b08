// Stand-in for the contact module's picker, which is not part of this code: a plain screen to tick
// some of the signed-in user's friends and groups, or friends to start a group with.
package com.dornetra.imsdk.contact.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dornetra.base.activity.BaseActivity;
import com.dornetra.im.chat.activity.GroupChatActivity;
import com.dornetra.im.chat.bean.ContactSelectVO;
import com.dornetra.imsdk.contact.R;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.model.ContactEntity;
import com.dornetra.imsdk.contact.model.GroupEntity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import cn.dornetra.im.databinding.ActivityContactInviteNewBinding;
import unnamed.ChatHistoryManager;
import unnamed.GroupInfoCallback;
import unnamed.GsonProvider;
import unnamed.IntentFactory;
import unnamed.ResultCallback;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Stand-in for the contact module's picker (not part of this code): Lists the friends and groups in the contact store, those in the JSON given (a list of
 * ContactSelectVO) ticked; Done answers RESULT_OK with "selectedIds", the JSON of the ticked ones.
 * Given a group (mChatId, from its members strip) it lists the friends only, and Done invites the
 * ticked ones into the group and goes back to the group's settings. Given friends' ids (invitedContactIds, a JSON list,
 * from a one-to-one chat's settings) it lists the friends only, those ticked, and Done starts a group with the ticked
 * ones and opens its chat.
 */
public class ContactInviteNewActivity extends BaseActivity<ActivityContactInviteNewBinding> {
    /**
     * One entry per list row, in row order (friends first, then groups), so the ListView's checked
     * state at row i maps to choices.get(i).
     */
    private final List<ContactSelectVO> choices = new ArrayList<>();

    public static Intent newIntent(Context context, String selectedJson) {
        return new Intent(context, ContactInviteNewActivity.class).putExtra("selectedIds", selectedJson);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.contact_invite_title));
        showRightTv(true);
        setRightTvText(getString(R.string.contact_invite_done));
        String owner = UserManager.getInstance().getUserInfo().getUserUid();
        // Splits the incoming selection JSON into ticked friend uids (first) and ticked group ids
        // (second).
        Pair<List<String>, List<String>> chosen = ContactSelectVO.fullListCovert2SplitList(
                ContactSelectVO.fullListConvert2SimpleList(getIntent().getStringExtra("selectedIds")));
        List<String> invited = invitedIds();
        List<String> names = new ArrayList<>();
        List<Boolean> ticked = new ArrayList<>();
        for (ContactEntity friend : ContactDaoManager.getInstance().getFriends(owner)) {
            choices.add(new ContactSelectVO(friend));
            names.add(friend.getNickNameOrRemark());
            // When invitedContactIds is given, it alone decides which friends start ticked;
            // otherwise the friend half of selectedIds does.
            ticked.add((invited != null ? invited : chosen.first).contains(friend.getFriendUserUID()));
        }
        // Groups are listed only in the plain selection mode. Inviting into a group and starting a
        // group work with friends only, so both get an empty group list.
        for (GroupEntity group : groupId() != null || invited != null ? new ArrayList<GroupEntity>() : ContactDaoManager.getInstance().getGroupPages(owner)) {
            choices.add(new ContactSelectVO(group));
            names.add(group.getGroupName());
            ticked.add(chosen.second.contains(group.getGroupId()));
        }
        ListView list = mBinding.contactList;
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // Ticks are applied after the adapter is set, by the same index as choices and names.
        for (int i = 0; i < ticked.size(); i++) {
            list.setItemChecked(i, ticked.get(i));
        }
    }

    @Override
    public void onEvent() {
        // Done collects checked rows in list order. The mode checks run in a fixed order: mChatId
        // wins over invitedContactIds, and the selection is returned only when both are absent.
        click(mTvRightSubTitle, v -> {
            List<ContactSelectVO> picked = new ArrayList<>();
            for (int i = 0; i < choices.size(); i++) {
                if (mBinding.contactList.isItemChecked(i)) {
                    picked.add(choices.get(i));
                }
            }
            if (groupId() != null) {
                invite(picked);
                return;
            }
            if (invitedIds() != null) {
                createGroup(picked);
                return;
            }
            // Ticked groups go back along with friends, so the caller gets the full mixed list as
            // JSON.
            setResult(RESULT_OK, new Intent().putExtra("selectedIds", GsonProvider.get().toJson(picked)));
            finish();
        });
    }

    // settings: inviting into a group, or starting one

    private static ArrayList<String> uids(List<ContactSelectVO> friends) {
        // Reads each entry's contact uid. It is only called in the two friends-only modes, where
        // every choice was built from a friend.
        ArrayList<String> uids = new ArrayList<>();
        for (ContactSelectVO vo : friends) {
            uids.add(vo.contact.getFriendUserUID());
        }
        return uids;
    }

    private List<String> invitedIds() {
        // Parsed again on each call. Gson returns null for a missing extra, and that null is what
        // marks the plain selection mode.
        return GsonProvider.get().fromJson(getIntent().getStringExtra("invitedContactIds"), new TypeToken<List<String>>() {
        }.getType());
    }

    /** A new group with the user as its owner and the ticked friends as members; the picker gives way to its chat. */
    private void createGroup(List<ContactSelectVO> picked) {
        // The picker finishes only once the group exists, so going back from the new chat skips
        // it. On failure the picker stays open with its ticks.
        ChatHistoryManager.getInstance().createGroup(uids(picked), new GroupInfoCallback() {
            @Override
            public void onGroupInfo(com.dornetra.imsdk.db.greendao.GroupEntity group) {
                GroupChatActivity.start(ContactInviteNewActivity.this, group.getGroupId(), group.getGroupName(), group.getGroupAvatar());
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    private String groupId() {
        // Read from the intent on every call; a non-null value means invite mode.
        return getIntent().getStringExtra("mChatId");
    }

    /** Done with a change to the group: back to its settings under the picker, which reload (onNewIntent). */
    static void backToGroupSettings(Activity picker, String groupId) {
        // CLEAR_TOP with SINGLE_TOP means that when the settings screen is already in the back
        // stack, the screens above it close and it receives the intent in onNewIntent instead of
        // being created again. isNeedRefresh asks it to reload. The member remove and operation
        // screens use this too.
        picker.startActivity(IntentFactory.create("com.dornetra.im.chat.activity.GroupChatSettingActivity").putExtra("chatId", groupId)
                .putExtra("isNeedRefresh", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        picker.finish();
    }

    /** The ticked friends join the group, or wait for an owner's or admin's approval where the group asks for it. */
    private void invite(List<ContactSelectVO> picked) {
        // On failure a toast shows and the picker stays, so the user can change the ticks and
        // retry.
        ChatHistoryManager.getInstance().inviteGroupMembers(groupId(), uids(picked), new ResultCallback() {
            @Override
            public void onSuccess() {
                backToGroupSettings(ContactInviteNewActivity.this, groupId());
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }
        });
    }
}
