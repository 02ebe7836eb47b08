/*
 * Tests the one-to-one chat settings screen: pin and mute, clearing the history, the report and
 * start-a-group entries, the file helper variant and an unknown peer. open builds the screen from
 * an intent and idles the main looper in 600 ms steps until the loading dialog is hidden.
 * bobSaysHi connects u2 and the app's u1 client, then waits until the text is stored for u1, so
 * the clear has something to remove. Two tests drive the whole app through Host to check that a
 * group started here, and a clear made here, are seen by the chat screens.
 */
package com.dornetra.im.chat.activity;

import static com.dornetra.im.chat.activity.GroupChatSettingActivityTest.confirmPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.dornetra.imsdk.contact.activity.ContactInviteNewActivity;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.TextMsgContent;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import fast.im.app.Host;
import fast.im.app.ServerRule;
import unnamed.ChatMessageManager;
import unnamed.ImClient;

@RunWith(RobolectricTestRunner.class)
public class SingleChatManageActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    /** Opens the settings of the chat with uid as the one-to-one chat does, once the loading dialog is gone. */
    private static SingleChatManageActivity open(Intent intent) {
        SingleChatManageActivity screen = Robolectric.buildActivity(SingleChatManageActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> {
            // idleFor advances the main looper's clock so delayed posts run; the loop needs the
            // screen to have shown a dialog, since getLatestDialog is read without a null check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return !ShadowDialog.getLatestDialog().isShowing();
        });
        return screen;
    }

    /** Bob sends "hi Ann" and it is in Ann's store, her app's client connected. */
    private void bobSaysHi() throws Exception {
        ImClient bob = server.connectIm("u2", false);
        server.connectIm("u1", true);
        MsgBean hi = MsgBean.obtainTextMsg("u1", 0, TextMsgContent.obtain("hi Ann"));
        bob.send(hi);
        // The wait ends once ChatMessageManager finds this very message in u1's store.
        ServerRule.waitFor(() -> ChatMessageManager.getInstance().find("u1", hi.getFp()) != null);
    }

    private static Activity chat() {
        // A plain FragmentActivity, used only as the context that createIntent and start need.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void pinMuteClearReportAndStartAGroup() throws Exception {
        bobSaysHi();

        SingleChatManageActivity screen = open(SingleChatManageActivity.createIntent(chat(), "u2", "Bob", "", false));
        assertEquals("Bob", screen.mBinding.chatManageNameTv.getText().toString());
        assertFalse(screen.mBinding.singleTopSwitch.isChecked());
        // Pin and mute are both turned on; the wait is on the local friend row's mute flag
        // becoming 1, and a reopened screen later reads both back.
        screen.mBinding.singleTopSwitch.performClick();
        screen.mBinding.singleNoPromt.performClick();
        ServerRule.waitFor(() -> ContactDaoManager.getInstance().getFriend("u1", "u2").getMsgNoPromt() == 1);

        screen.mBinding.chatManagerCreateGroupIv.performClick();
        Intent invite = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.dornetra.imsdk.contact.activity.ContactInviteNewActivity", invite.getComponent().getClassName());
        // The peer is passed as a JSON array so the picker starts with Bob ticked.
        assertEquals("[\"u2\"]", invite.getStringExtra("invitedContactIds"));
        screen.mBinding.chatComplaintTv.performClick();
        // The report entry passes its type as the string "0", not as an int.
        assertEquals("0", shadowOf(screen).getNextStartedActivity().getStringExtra("type"));

        screen.mBinding.chatDeleteHistoryTv.performClick();
        // The clear is confirmed through the popup helper shared with
        // GroupChatSettingActivityTest.
        confirmPopup(screen);
        // dataChanged becomes true once the clear is done, and finishing after that reports
        // RESULT_OK to the caller.
        ServerRule.waitFor(() -> screen.dataChanged);
        assertTrue(ChatMessageManager.getInstance().getMessages("u1", "u2", 0, 10).isEmpty());
        screen.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // the server kept both switches, and has nothing before the clearing for this chat
        SingleChatManageActivity again = open(SingleChatManageActivity.createIntent(chat(), "u2", "Bob", "", false));
        // A fresh screen must read both switches back as on.
        assertTrue(again.mBinding.singleTopSwitch.isChecked() && again.mBinding.singleNoPromt.isChecked());
        java.util.List<MsgBean> page = new java.util.ArrayList<>();
        boolean[] done = {false};
        unnamed.ChatHistoryManager.getInstance().loadMessages("u2", false, 0, (list, more, newest) -> {
            page.addAll(list);
            done[0] = true;
        });
        ServerRule.waitFor(() -> done[0]);
        // After the clear, loading u2's history returns an empty page.
        assertTrue(page.isEmpty());
    }

    @Test
    public void aGroupStartedFromBobsSettingsOpensItsChat() throws Exception {
        ContactDaoManager.getInstance().replaceAll("u1", new ArrayList<>(), new ArrayList<>(), new ArrayList<>()); // the store outlives a test
        Host.start(Host.launcherIntent()); // the home screen, whose client hears that the contacts changed
        // Waits for the connection and for the contact sync that brings in u4, Dan, who is picked
        // below.
        ServerRule.waitFor(() -> ImClient.getInstance().isConnected() && ContactDaoManager.getInstance().getFriend("u1", "u4") != null);
        Host.launch(SingleChatManageActivity.createIntent(Host.top(), "u2", "Bob", "", false));
        Host.tap("chat_manager_create_group_iv");
        ListView friends = ((ContactInviteNewActivity) Host.top()).mBinding.contactList;
        for (int i = 0; i < friends.getCount(); i++) { // the friends only, the peer ticked
            assertEquals(friends.getItemAtPosition(i).toString(), "Bob".equals(friends.getItemAtPosition(i)), friends.isItemChecked(i));
        }
        // The row count equals the local friend count, so only friends are offered.
        assertEquals(ContactDaoManager.getInstance().getFriends("u1").size(), friends.getCount());
        Host.tap("Dan");
        Host.tap("Done");
        // Creating the group goes through the server, so the top is polled, with Host.follow
        // between checks, until the new group's chat is open.
        ServerRule.waitFor(() -> {
            Host.follow();
            return Host.top() instanceof GroupChatActivity;
        });

        String groupId = Host.top().getIntent().getStringExtra("chatId");
        // Each member's own /group/list is queried: the creator u1 must hold role 2 and u2 and u4
        // role 0; -1 stays when the group is missing from a list, which fails the assertion.
        for (String uid : new String[]{"u1", "u2", "u4"}) {
            int role = -1;
            for (JsonElement g : server.as(uid, "/group/list", "{}").getAsJsonArray()) {
                role = g.getAsJsonObject().get("groupId").getAsString().equals(groupId) ? g.getAsJsonObject().get("userGroupRole").getAsInt() : role;
            }
            assertEquals(uid, uid.equals("u1") ? 2 : 0, role);
        }
        ServerRule.waitFor(() -> ContactDaoManager.getInstance().getGroup("u1", groupId) != null);
        // The default group name joins the members' names: Ann, Bob, Dan.
        assertEquals("Ann, Bob, Dan", ContactDaoManager.getInstance().getGroup("u1", groupId).getGroupName());
    }

    @Test
    public void systemBackAfterClearingLeavesTheChatEmpty() throws Exception {
        bobSaysHi();
        Activity starter = chat();
        SingleChatActivity.start(starter, "u2", "Bob", "");
        // The real chat screen is started from the intent that SingleChatActivity.start recorded,
        // so the settings are then reached as a user would reach them.
        Host.start(shadowOf(starter).getNextStartedActivity());
        ServerRule.waitFor(() -> shown("hi Ann"));
        Host.tap("header_more_iv");
        Host.tap("chat_delete_history_tv");
        Host.tap("popup_confirm");
        ServerRule.waitFor(() -> ((SingleChatManageActivity) Host.top()).dataChanged);
        // System back from the settings must land on the chat, which then has to drop the shown
        // message without being reopened.
        Host.back();
        assertTrue(Host.top() instanceof SingleChatActivity);
        ServerRule.waitFor(() -> !shown("hi Ann"));
    }

    private static boolean shown(String text) {
        // Searches the top activity's whole view tree for the text.
        return Host.find(Host.top().getWindow().getDecorView(), text) != null;
    }

    @Test
    public void fileHelperAndAnUnknownUser() {
        // The file helper variant hides the peer's info block and opens its history in file-helper
        // mode.
        SingleChatManageActivity helper = open(SingleChatManageActivity.createFileHelperIntent(chat(), "u1", "", "", false, true));
        assertEquals(View.GONE, helper.mBinding.singleManageInfoLayout.getVisibility());
        helper.mBinding.chatHistoryTv.performClick();
        assertTrue(shadowOf(helper).getNextStartedActivity().getBooleanExtra("isFileHelperHistory", false));

        // no such user and none stored: the switches stay off and the loading dialog goes
        SingleChatManageActivity nobody = open(SingleChatManageActivity.createIntent(chat(), "u9", "?", "", true));
        assertFalse(nobody.mBinding.singleTopSwitch.isChecked());
        // An unknown peer also gets no start-a-group entry.
        assertEquals(View.GONE, nobody.mBinding.chatManagerCreateGroupIv.getVisibility());
    }
}
