/*
 * Exercises GroupChatActivity for group g1 against a server rule. The tests cover the header's
 * name and count, the send interval for plain members, the owner's avatar long-press menu, the
 * mute banner with its countdown, recall and rename tips, and a dissolved group. Each test
 * switches the signed-in user with connectIm, opens the screen through ChatActivityTest.launch or
 * Host.start, and then waits on state the server drives. Pushes, answers and reloads arrive
 * asynchronously, so assertions are made through ServerRule.waitFor rather than read at once.
 */
package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dornetra.im.chat.R;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.TextMsgContent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fast.im.app.Host;
import fast.im.app.ServerRule;
import unnamed.ChatMessageManager;
import unnamed.ImClient;

@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    static GroupChatActivity open() throws Exception {
        // Package-private so other tests can open g1's chat, titled Team with an empty third
        // argument, through the shared launcher.
        return ChatActivityTest.launch(GroupChatActivity.class, c -> GroupChatActivity.start(c, "g1", "Team", ""));
    }

    @Test
    public void opensWithTheGroupsNameAndMemberCount() throws Exception {
        server.connectIm("u1", true);
        GroupChatActivity chat = open();
        // Team(4) is the group name followed by a member count of four, shown once the group data
        // arrives.
        ServerRule.waitFor(() -> chat.headerNicknameText.getText().toString().equals("Team(4)"));
    }

    @Test
    public void plainMembersWaitBetweenSendsAndTheOwnerDoesNot() throws Exception {
        for (String uid : new String[]{"u3", "u1"}) { // the interval (10 s) comes with the sign-in's start-up configuration
            server.connectIm(uid, true);
            GroupChatActivity chat = open();
            // Each pass signs in as another user on a fresh screen; u1's role must read 2 and u3's
            // 0 before anything is sent.
            ServerRule.waitFor(() -> chat.getGroupMemberRole() == (uid.equals("u1") ? 2 : 0));
            ChatActivityTest.send(chat, "one");
            ChatActivityTest.send(chat, "two");
            // After two quick sends the owner has both sent, while u3 has one sent and gets the
            // too-fast toast.
            ServerRule.waitFor(() -> chat.messages.stream().filter(m -> m.getSendStatus() == MsgBean.STATUS_SENT).count() >= (uid.equals("u1") ? 2 : 1));
            assertEquals(uid.equals("u3"), "You are sending too fast".equals(ShadowToast.getTextOfLatestToast()));
            // Clears the toast so the next pass checks only its own.
            ShadowToast.reset();
        }
    }

    @Test
    public void theOwnerLongPressesAMembersAvatarToMentionMuteAndClearThem() throws Exception {
        // u3 keeps its own IM link, cid, to post into g1 while u1 views the chat.
        ImClient cid = server.connectAs("u3");
        server.connectIm("u1", true);
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupChatActivity.start(host, "g1", "Team", "");
        GroupChatActivity chat = (GroupChatActivity) Host.start(shadowOf(host).getNextStartedActivity());
        ServerRule.waitFor(() -> chat.getGroupMemberRole() == 2);
        // Cid's message makes Cid's avatar the newest row's, the one Host.press finds.
        cid.send(MsgBean.obtainTextMsg("g1", 1, TextMsgContent.obtain("hi from Cid")));
        ServerRule.waitFor(() -> Host.find(chat.getWindow().getDecorView(), "hi from Cid") != null);
        Host.press("item_message_text_avatar"); // the newest row's, Cid's
        Host.tap("@Cid");
        // Mentioning inserts "@Cid " with a trailing space into the input.
        assertEquals("@Cid ", ((TextView) chat.findViewById(R.id.bottom_input_edt)).getText().toString());

        Host.press("item_message_text_avatar");
        Host.tap("Mute for ever");
        Host.tap("OK");
        ServerRule.waitFor(() -> "Done".equals(ShadowToast.getTextOfLatestToast()));
        MsgBean refused = MsgBean.obtainTextMsg("g1", 1, TextMsgContent.obtain("still here"));
        cid.send(refused);
        // After the mute, u3's next message must be marked failed in u3's own store.
        ServerRule.waitFor(() -> ChatMessageManager.getInstance().find("u3", refused.getFp()).getSendStatus() == MsgBean.STATUS_FAILED);

        // Cleared so the next "Done" wait cannot match the mute's toast.
        ShadowToast.reset();
        Host.press("item_message_text_avatar");
        Host.tap("Clear messages");
        Host.tap("OK");
        ServerRule.waitFor(() -> "Done".equals(ShadowToast.getTextOfLatestToast()));
        ServerRule.waitFor(() -> ChatMessageManager.getInstance().getMessagesFrom("u1", "g1", 0).stream().noneMatch(m -> "u3".equals(m.getFromRealUid()))
                && Host.find(chat.getWindow().getDecorView(), "hi from Cid") == null); // nor does the history's reload bring them back
    }

    @Test
    public void aMutedMembersInputSaysSoWithItsCountdownAndComesBack() throws Exception {
        ChatMessageManager.getInstance().deleteChat("u3", "g1"); // another test's pushes, kept here, share the server's new ids
        server.connectIm("u3", true);
        GroupChatActivity chat = open();
        ServerRule.waitFor(() -> chat.getGroupMemberRole() == 0);
        TextView muted = chat.findViewById(R.id.tv_private_chat);
        String[][] steps = { // what the owner does, and what u3's input then says ("" for the input back)
                {"/group/setting", "{'groupId':'g1','name':'allForbid','on':true}", "Everyone is muted"},
                {"/group/setting", "{'groupId':'g1','name':'allForbid','on':false}", ""},
                {"/group/forbid/update", "{'groupId':'g1','status':'1','endTime':'+90000','userUids':['u3']}", "You are muted for 1:[0-3]\\d"},
                {"/group/forbid/update", "{'groupId':'g1','status':'0','endTime':'0','userUids':['u3']}", ""},
                {"/group/forbid/update", "{'groupId':'g1','status':'1','endTime':'+10000','userUids':['u3']}", "You are muted for 0:(10|0\\d)"},
                {null, null, ""}}; // the timed mute ends
        // The patterns allow for seconds passing: 90000 ms starts at 1:30 and 1:[0-3]\d accepts
        // 1:00 to 1:39, while 10000 ms starts at 0:10 and 0:(10|0\d) accepts 0:10 and 0:00 to
        // 0:09.
        for (String[] step : steps) {
            ServerRule.waitForAnswers(); // the chat's mute queries so far are answered: none comes after this change's
            if (step[0] != null) {
                // The step's request goes to its path as u1, with single quotes turned into double
                // quotes for JSON. Each +ms token becomes an absolute end time, e.g. +90000 at
                // 1,700,000,000,000 gives 1,700,000,090,000.
                server.as("u1", step[0], java.util.regex.Pattern.compile("\\+(\\d+)").matcher(step[1].replace('\'', '"')) // +ms: from now
                        .replaceAll(m -> String.valueOf(System.currentTimeMillis() + Long.parseLong(m.group(1)))));
            }
            // An empty expectation waits for the banner to hide, otherwise for it to show text
            // matching the pattern; the last step sends nothing and waits out the 10 s mute.
            ServerRule.waitFor(() -> step[2].isEmpty() ? !muted.isShown() : muted.isShown() && muted.getText().toString().matches(step[2]));
        }
    }

    @Test
    public void aRecallAndTheGroupsRenameShowAsTips() throws Exception {
        server.connectIm("u1", true);
        GroupChatActivity chat = open();
        ServerRule.waitFor(() -> chat.headerNicknameText.getText().toString().equals("Team(4)")); // the group has come: its notices show
        ChatActivityTest.send(chat, "oops");
        // The wait holds until the last message has an sMsgId before recall is offered.
        ServerRule.waitFor(() -> chat.messages.get(chat.messages.size() - 1).getsMsgId() != null);
        java.util.List<String> items = ChatActivityTest.actions(chat, chat.messages.size() - 1);
        // Clicks the action by its recall label, wherever it sits in the list.
        ChatActivityTest.clickAction(chat, items.indexOf(chat.getString(R.string.chat_action_recall)));
        // The rename goes through the manager directly, and the chat must show it as a tip.
        unnamed.ChatHistoryManager.getInstance().updateGroupName("g1", "Crew", null);
        ServerRule.waitFor(() -> Host.find(chat.getWindow().getDecorView(), "You recalled a message") != null
                && Host.find(chat.getWindow().getDecorView(), "You renamed the group to Crew") != null);
    }

    @Test
    public void aDissolvedGroupsChatSaysSoAndLeaves() throws Exception {
        // An array so the anonymous callback can write to it; it holds 1 on success or the failure
        // code.
        int[] done = {0};
        // u1 quits g1 before u3 opens the chat.
        unnamed.ChatHistoryManager.getInstance().quitGroup("g1", new unnamed.ResultCallback() {
            @Override
            public void onSuccess() {
                done[0] = 1;
            }

            @Override
            public void onFail(int code, String message) {
                done[0] = code;
            }
        });
        ServerRule.waitFor(() -> done[0] == 1);
        server.connectIm("u3", true);
        GroupChatActivity chat = open();
        // The dissolved notice is a popup from the app module's layout; confirming it must finish
        // the chat.
        ServerRule.waitFor(() -> chat.getWindow().getDecorView().findViewById(fast.im.app.R.id.popup_message) != null);
        TextView message = chat.getWindow().getDecorView().findViewById(fast.im.app.R.id.popup_message);
        assertEquals("The group has been dissolved", message.getText().toString());
        chat.getWindow().getDecorView().findViewById(fast.im.app.R.id.popup_confirm).performClick();
        assertTrue(chat.isFinishing());
    }
}
