/*
 * Robolectric tests drive the group chat settings screen against a test server, signed in as u1 by
 * default. They cover the owner's view (pinning, muting, adding a friend, clearing history, and a
 * quit that turns into a transfer), a removal and hand-over seen from a second device's open chat,
 * and a plain member's limited view. The helpers block on asynchronous work. open() waits until
 * the screen's member adapter stops being replaced. group() and await() turn callback-based SDK
 * calls into return values by polling ServerRule.waitFor on one-element arrays that the callbacks
 * write. Steps re-fetch the group from the server rather than trusting the screen, because each
 * action changes server state.
 */
package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.base.http.HttpData;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.api.JoinGroupVerifyApi;
import com.dornetra.imsdk.contact.activity.ContactInviteNewActivity;
import com.dornetra.imsdk.contact.db.ContactDaoManager;

import com.dornetra.imsdk.db.greendao.GroupEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import fast.im.app.Host;
import fast.im.app.ServerRule;
import unnamed.CallbackHolder;
import unnamed.ChatHistoryManager;
import unnamed.ContactSyncHelper;
import unnamed.GroupInfoCallback;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class GroupChatSettingActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    /**
     * Opens g1's settings as the group chat does, once the group has loaded and the switches listen:
     * no new load for half a second (a notice change another screen announced loads it again).
     */
    static GroupChatSettingActivity open() {
        // A plain FragmentActivity serves as the launching chat so that createIntent has a
        // context.
        Activity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupChatSettingActivity screen = Robolectric.buildActivity(GroupChatSettingActivity.class,
                GroupChatSettingActivity.createIntent(chat, "g1", "Team", "")).setup().get();
        // One-element arrays let the lambda update state across polls, since lambdas can only
        // capture effectively final locals. shown holds the last adapter seen and since holds when
        // it first appeared.
        Object[] shown = {null};
        long[] since = {0};
        ServerRule.waitFor(() -> {
            // Each poll advances the main looper by 600 ms of fake time so that posted callbacks
            // and delayed reloads actually run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // A different adapter means the screen reloaded, so the quiet period restarts. For
            // example, if the adapter is replaced at 1000 ms wall time, the wait ends only after
            // 1500 ms with no further replacement.
            if (shown[0] != screen.memberAdapter) {
                shown[0] = screen.memberAdapter;
                since[0] = System.currentTimeMillis();
            }
            // The quiet period is measured with the wall clock, so it is real time elapsed across
            // polls, not looper time.
            return shown[0] != null && System.currentTimeMillis() - since[0] > 500;
        });
        return screen;
    }

    /** The group as the signed-in user gets it from the server, or null when they can't. */
    static GroupEntity group(String groupId) {
        // done is kept apart from found because a failed load also ends the wait, leaving found
        // null so the caller gets null.
        GroupEntity[] found = {null};
        boolean[] done = {false};
        ChatHistoryManager.getInstance().getGroupInfo(groupId, new GroupInfoCallback() {
            @Override
            public void onGroupLoaded(GroupEntity group, int source) {
                found[0] = group;
                done[0] = true;
            }

            @Override
            public void onFail(int code, String message) {
                // A failure ends the wait with null. The member test relies on this to show that a
                // user who left no longer gets the group.
                done[0] = true;
            }
        });
        ServerRule.waitFor(() -> done[0]);
        return found[0];
    }

    /** Taps the confirm button of the popup shown over the screen. */
    static void confirmPopup(Activity screen) {
        // This assumes the popup is attached as the last child of the content frame, so the
        // confirm button is looked up only inside that child.
        ViewGroup content = screen.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).findViewById(fast.im.app.R.id.popup_confirm).performClick();
    }

    /** Runs the request and waits for its answer: 200, or the failure's code. */
    static int await(java.util.function.Consumer<ResultCallback> request) {
        // Zero means no answer yet, so the wait relies on every real answer being non-zero.
        // Success is recorded as 200.
        int[] code = {0};
        request.accept(new ResultCallback() {
            @Override
            public void onSuccess() {
                code[0] = 200;
            }

            @Override
            public void onFail(int failCode, String message) {
                code[0] = failCode;
            }
        });
        ServerRule.waitFor(() -> code[0] != 0);
        return code[0];
    }

    @Test
    public void ownerSeesTheGroupPinsMutesAndClearsIt() {
        GroupChatSettingActivity screen = open();
        assertEquals("Team", screen.mBinding.groupInfoLayout.groupSettingNameTv.getText().toString());
        assertEquals("Members (4)", screen.mBinding.groupInfoLayout.chatGroupCount.getText().toString());
        assertEquals(View.VISIBLE, screen.mBinding.groupChatManagerLayout.getVisibility());
        // For the owner the strip holds the four members plus an add cell and a remove cell. A
        // plain member gets only the add cell (4 + 1).
        assertEquals(4 + 2, screen.memberAdapter.getItemCount()); // four members, add and remove
        // The robot count arrives separately from the group load, so it is polled instead of
        // asserted.
        ServerRule.waitFor(() -> screen.mBinding.robotNumTv.getText().toString().equals("2"));

        // the add cell of the members strip: the owner brings a friend straight in
        ContactSyncHelper.sync();
        // The local contact database must hold u4 as a friend before the picker can list them.
        ServerRule.waitFor(() -> ContactDaoManager.getInstance().getFriend("u1", "u4") != null);
        RecyclerView strip = screen.mBinding.groupInfoLayout.chatGroupInfoRv;
        // A RecyclerView has no child views until it is measured and laid out. 1000 by 200 is
        // enough for child 4, the add cell after four members, to exist.
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 200);
        strip.getChildAt(4).findViewById(R.id.item_operate).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        // The owner's invite is expected to skip verification. The default is true, so a missing
        // extra also fails the check.
        assertFalse(add.getBooleanExtra("needVerify", true));
        ContactInviteNewActivity picker = Robolectric.buildActivity(ContactInviteNewActivity.class, add).setup().get();
        ListView friends = picker.mBinding.contactList;
        for (int i = 0; i < friends.getCount(); i++) {
            // Only the row whose item equals that name ends up checked; every other row is
            // explicitly unchecked.
            friends.setItemChecked(i, "Dan".equals(friends.getItemAtPosition(i)));
        }
        picker.mTvRightSubTitle.performClick();
        // The server's member count reaches 5 only if the invite added the friend directly rather
        // than creating a request.
        ServerRule.waitFor(() -> group("g1").getMemberCount() == 5);

        screen.mBinding.groupSettingUpSwitch.performClick();
        screen.mBinding.groupChatManagerNoPromt.performClick();
        // Both toggles are sent first, then the server copy is polled until both flags are true.
        ServerRule.waitFor(() -> {
            GroupEntity g = group("g1");
            return g.getMsgTop() && g.getMsgNoPromt();
        });

        screen.mBinding.groupChatManagerNickLayout.performClick();
        assertEquals(GroupNickActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.mBinding.groupDeleteHistoryTv.performClick();
        confirmPopup(screen);
        // Clearing history needs the popup confirmation. historyCleared turns true after the clear
        // completes, and finishing then returns isClearHistory in the result intent.
        ServerRule.waitFor(() -> screen.historyCleared);
        screen.finish();
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("isClearHistory", false));

        // the owner must hand the group over before leaving
        screen.mBinding.groupQuitTv.performClick();
        confirmPopup(screen);
        // Confirming the quit as owner does not leave. It starts the group contact picker with
        // operateType 1.
        Intent transfer = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.dornetra.imsdk.contact.activity.GroupContactActivity", transfer.getComponent().getClassName());
        assertEquals(1, transfer.getIntExtra("operateType", 0));
    }

    @Test
    public void removalAndHandOverReachTheOpenSettingsAndTheRemovedMembersChat() throws Exception {
        server.connectIm("u3", true); // Cid on his own device, the group chat open
        Activity device = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupChatActivity.start(device, "g1", "Team", "");
        // The intent that GroupChatActivity.start recorded for result is handed to Host.start, and
        // the activity it returns is used as u3's chat screen.
        GroupChatActivity cid = (GroupChatActivity) Host.start(shadowOf(device).getNextStartedActivityForResult().intent);
        // The header shows the name with the member count, so this waits until the chat has loaded
        // the group.
        ServerRule.waitFor(() -> cid.headerNicknameText.getText().toString().equals("Team(4)"));
        // The signed-in account switches to the owner while u3's chat stays open, so the settings
        // screen launched next acts as u1.
        server.signIn("u1");
        Activity screen = Host.launch(GroupChatSettingActivity.createIntent(cid, "g1", "Team", "")); // over Cid's chat, which stays open
        ServerRule.waitFor(() -> shown("Members (4)"));
        Host.tap("item_operate"); // the strip's last cell: remove
        ServerRule.waitFor(() -> shown("Cid"));
        Host.tap("Cid");
        Host.tap("header_right_tv");
        // The count drops to 3 and the settings screen is still on top, so the removal did not
        // navigate away.
        ServerRule.waitFor(() -> shown("Members (3)") && Host.top() == screen);
        // Either outcome is accepted for the removed member's chat: it finishes, or it shows the
        // removal text.
        ServerRule.waitFor(() -> cid.isFinishing() || Host.find(cid.getWindow().getDecorView(), "You have been removed from the group") != null);

        Host.tap("group_quit_tv"); // the owner hands the group to Bob first
        Host.tap("popup_confirm");
        ServerRule.waitFor(() -> shown("Bob"));
        Host.tap("Bob");
        Host.tap("header_right_tv");
        // After the hand-over u1 is no longer the owner, so the management section must disappear
        // while the screen stays on top.
        ServerRule.waitFor(() -> !shown("group_chat_manager_layout") && Host.top() == screen);
    }

    /** Whether the screen on top, once the host has followed what the app started or finished, shows the target. */
    private static boolean shown(String target) {
        Host.follow();
        return Host.find(Host.top().getWindow().getDecorView(), target) != null;
    }

    @Test
    public void aMemberLeavesAndMayNotManage() throws Exception {
        // As owner, the test first makes g1 private and turns on join verification. The verify
        // request's callback is empty because the next line polls the server for both flags.
        await(cb -> ChatHistoryManager.getInstance().setPrivateChat("g1", true, cb));
        HttpClient.request(new JoinGroupVerifyApi().setGroupId("g1").setUserUid("u1").setStatus(true),
                new HttpCallback<HttpData<Boolean>>(new CallbackHolder<>()) {
                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                    }
                });
        ServerRule.waitFor(() -> group("g1").isPrivateChat() && group("g1").isNeedVerify());
        // The test then switches to u3, a plain member, before opening the screen.
        server.signIn("u3");
        GroupChatSettingActivity screen = open();
        assertEquals(View.GONE, screen.mBinding.groupChatManagerLayout.getVisibility());
        // For a member the group name row is disabled, so the name cannot be edited.
        assertFalse(screen.mBinding.groupInfoLayout.groupNameLayout.isEnabled());
        assertEquals(4 + 1, screen.memberAdapter.getItemCount()); // add only
        // with join verification, a member's invitation only asks
        assertEquals(200, await(cb -> ChatHistoryManager.getInstance().inviteGroupMembers("g1", new ArrayList<>(List.of("u5")), cb)));
        // The invitation call succeeded with 200, yet the count stays 4, so it only created a
        // request.
        assertEquals(4, group("g1").getMemberCount());

        // a member of a private group does not get the member list
        screen.mBinding.groupInfoLayout.groupMemberLayout.performClick();
        // Null means the click started no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.mBinding.groupQuitTv.performClick();
        confirmPopup(screen);
        // Leaving as a member finishes into the main activity. Afterwards the group fetch fails,
        // so group() returns null.
        ServerRule.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("com.dornetra.im.activity.MainActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(group("g1"));
    }
}
