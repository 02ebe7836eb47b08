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

import androidx.fragment.app.FragmentActivity;

import com.dornetra.imsdk.db.greendao.GroupEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import fast.im.app.ServerRule;
import unnamed.ChatHistoryManager;
import unnamed.GroupInfoCallback;
import unnamed.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class GroupChatSettingActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    /** Opens g1's settings as the group chat does, once the group has loaded and the switches listen. */
    static GroupChatSettingActivity open() {
        Activity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupChatSettingActivity screen = Robolectric.buildActivity(GroupChatSettingActivity.class,
                GroupChatSettingActivity.createIntent(chat, "g1", "Team", "")).setup().get();
        ServerRule.waitFor(() -> screen.group != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    /** The group as the signed-in user gets it from the server, or null when they can't. */
    static GroupEntity group(String groupId) {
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
                done[0] = true;
            }
        });
        ServerRule.waitFor(() -> done[0]);
        return found[0];
    }

    /** Taps the confirm button of the popup shown over the screen. */
    static void confirmPopup(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).findViewById(fast.im.app.R.id.popup_confirm).performClick();
    }

    static final ResultCallback IGNORE = new ResultCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFail(int code, String message) {
        }
    };

    @Test
    public void ownerSeesTheGroupPinsMutesAndClearsIt() {
        GroupChatSettingActivity screen = open();
        assertEquals("Team", screen.mBinding.groupInfoLayout.groupSettingNameTv.getText().toString());
        assertEquals("Members (4)", screen.mBinding.groupInfoLayout.chatGroupCount.getText().toString());
        assertEquals(View.VISIBLE, screen.mBinding.groupChatManagerLayout.getVisibility());
        assertEquals(4 + 2, screen.memberAdapter.getItemCount()); // four members, add and remove
        ServerRule.waitFor(() -> screen.mBinding.robotNumTv.getText().toString().equals("2"));

        screen.mBinding.groupSettingUpSwitch.performClick();
        screen.mBinding.groupChatManagerNoPromt.performClick();
        ServerRule.waitFor(() -> {
            GroupEntity g = group("g1");
            return g.getMsgTop() && g.getMsgNoPromt();
        });

        screen.mBinding.groupChatManagerNickLayout.performClick();
        assertEquals(GroupNickActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.mBinding.groupDeleteHistoryTv.performClick();
        confirmPopup(screen);
        ServerRule.waitFor(() -> screen.historyCleared);
        screen.finish();
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("isClearHistory", false));

        // the owner must hand the group over before leaving
        screen.mBinding.groupQuitTv.performClick();
        confirmPopup(screen);
        Intent transfer = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.dornetra.imsdk.contact.activity.GroupContactActivity", transfer.getComponent().getClassName());
        assertEquals(1, transfer.getIntExtra("operateType", 0));
    }

    @Test
    public void aMemberLeavesAndMayNotManage() throws Exception {
        ChatHistoryManager.getInstance().setPrivateChat("g1", true, IGNORE);
        ServerRule.waitFor(() -> group("g1").isPrivateChat());
        server.signIn("u3");
        GroupChatSettingActivity screen = open();
        assertEquals(View.GONE, screen.mBinding.groupChatManagerLayout.getVisibility());
        assertFalse(screen.mBinding.groupInfoLayout.groupNameLayout.isEnabled());
        assertEquals(4 + 1, screen.memberAdapter.getItemCount()); // add only

        // a member of a private group does not get the member list
        screen.mBinding.groupInfoLayout.groupMemberLayout.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.mBinding.groupQuitTv.performClick();
        confirmPopup(screen);
        ServerRule.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("com.dornetra.im.activity.MainActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(group("g1"));
    }
}
