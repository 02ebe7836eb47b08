/*
 * Plays calls end to end between the app's user and peers connected to the ServerRule's server as
 * their own IM devices. A test acts for a peer through as(), which sends a request in that peer's
 * name and returns the answer's data, and for the app's user through CallManager and the views of
 * CallActivity. screen() waits for the host to be asked for the call screen and builds it from
 * that intent; record() waits for the call message saved in a chat and parses it. noCallLeft
 * clears CallManager's callHash before each test, and start keeps records of earlier tests out of
 * record().
 */
package com.dornetra.call.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.im.chat.R;
import com.dornetra.im.chat.activity.GroupChatActivity;
import com.dornetra.im.chat.activity.SingleChatActivity;

import com.dornetra.call.entity.CallMemberEntity;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import fast.im.app.Host;
import fast.im.app.ServerRule;
import unnamed.CallManager;
import unnamed.ChatMessageManager;
import unnamed.GsonProvider;

@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u1");
    private Activity host;
    /**
     * JUnit makes a new instance for each test method, so this is the test's own start time, and
     * record() skips call messages sent before it.
     */
    private final long start = System.currentTimeMillis();

    @Before
    public void noCallLeft() throws Exception {
        // the manager outlives a test in this JVM: no call is left from another test
        java.lang.reflect.Field call = CallManager.class.getDeclaredField("callHash");
        call.setAccessible(true);
        call.set(CallManager.getInstance(), null);
    }

    /** Connects the peers' devices, then the app's user. */
    private void connect(String appUser, String... peers) throws Exception {
        for (String peer : peers) {
            server.connectIm(peer, false);
        }
        server.connectIm(appUser, true);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** What a peer's device asks the server; gives the answer's data. */
    private JsonElement as(String peer, String path, String json) throws Exception {
        return server.as(peer, path, json);
    }

    /** The call screen the host was asked to show. */
    private CallActivity screen() {
        // peek only looks, so the poll leaves the intent in place for getNextStartedActivity,
        // which takes it.
        ServerRule.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(CallActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    /** The record of this test's call kept in the owner's chat with the peer. */
    private JsonObject record(String owner, String peer) {
        // Queries again at each poll, taking the first call message sent since start among at most
        // 10 read from offset 0.
        java.util.function.Supplier<java.util.Optional<MsgBean>> kept = () -> ChatMessageManager.getInstance()
                .getMessages(owner, peer, 0, 10).stream().filter(m -> m.getMessageType() == MsgBean.TYPE_CALL && m.getLocalSendTime() >= start).findFirst();
        ServerRule.waitFor(() -> kept.get().isPresent());
        // The record's content is JSON; its discard_reason and duration fields are what the tests
        // compare.
        return JsonParser.parseString(kept.get().get().getContent()).getAsJsonObject();
    }

    @Test
    public void oneToOneCallIsAcceptedThenHungUpWithItsRecordInBothChats() throws Exception {
        connect("u1", "u2");
        // startCall only asks for the call; the screen comes from the start request recorded on
        // host.
        CallManager.getInstance().startCall("u2", "Bob", "", false);
        CallActivity call = screen();
        assertEquals("Bob", text(call.mBinding.tvPeerName));
        assertEquals("Calling…", text(call.mBinding.tvCallState));

        // u2 accepts from its own device; the test relies on the server naming this first call
        // "call1".
        JsonObject accepted = as("u2", "/phone/acceptCall", "{\"hash\":\"call1\"}").getAsJsonObject();
        // The accept answer's connection object is sent back as u2's room join, after which the
        // screen is expected to turn to In call.
        as("u2", "/rtc/room/join", accepted.getAsJsonObject("connection").toString());
        ServerRule.waitFor(() -> "In call".equals(text(call.mBinding.tvCallState)));
        assertEquals(View.VISIBLE, call.mBinding.chDuration.getVisibility());
        // the peer's microphone goes off in the room
        JsonObject mute = accepted.getAsJsonObject("connection").deepCopy();
        mute.addProperty("mic", 0);
        as("u2", "/rtc/room/state", mute.toString());
        ServerRule.waitFor(() -> call.mBinding.tvPeerMuted.getVisibility() == View.VISIBLE);

        call.mBinding.btHangUp.performClick();
        ServerRule.waitFor(call::isFinishing);
        assertFalse(CallManager.getInstance().isInCall());
        // Each pair is owner then peer, so both the caller's and the callee's chat must hold a
        // record with reason hangup and a duration of at least 1.
        for (String[] side : new String[][]{{"u1", "u2"}, {"u2", "u1"}}) {
            JsonObject record = record(side[0], side[1]);
            assertEquals("hangup", record.get("discard_reason").getAsString());
            assertTrue(record.get("duration").getAsLong() >= 1);
        }
        // the record's row in the caller's chat
        SingleChatActivity.start(host, "u2", "Bob", "");
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ServerRule.waitFor(() -> !chat.messages.isEmpty() && chat.messages.get(chat.messages.size() - 1).getMessageType() == MsgBean.TYPE_CALL);
        RecyclerView rows = chat.findViewById(R.id.chat_rv);
        // Robolectric draws no frames, so the list is measured and laid out by hand at 1000 by
        // 2000; without that, findViewHolderForAdapterPosition gives null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        View row = rows.findViewHolderForAdapterPosition(chat.messages.size() - 1).itemView;
        // The prefix only fits a short call like this one.
        assertTrue(text(row.findViewById(R.id.item_message_text_content_tv)).startsWith("Call duration 0:0"));
    }

    @Test
    public void calleeDeclines() throws Exception {
        // Here the app's user is the callee u2, called by u1 with mode 0, which the screen is
        // expected to show as a video call with the answer area and no controls.
        connect("u2", "u1");
        as("u1", "/phone/requestCall", "{\"mode\":0,\"to_id\":\"u2\"}");
        CallActivity call = screen();
        assertEquals("Incoming video call", text(call.mBinding.tvCallState));
        assertEquals(View.VISIBLE, call.mBinding.areaIncoming.getVisibility());
        assertEquals(View.GONE, call.mBinding.areaControls.getVisibility());

        call.mBinding.btDecline.performClick();
        ServerRule.waitFor(call::isFinishing);
        assertEquals("The call was declined", ShadowToast.getTextOfLatestToast());
        // The callee's chat records the decline, and the caller's record has a duration of 0.
        assertEquals("decline", record("u2", "u1").get("discard_reason").getAsString());
        assertEquals(0, record("u1", "u2").get("duration").getAsLong());
    }

    @Test
    public void groupCallJoinedByASecondMemberShowsThemInTheGrid() throws Exception {
        connect("u1", "u2"); // the group chat's video call, Bob picked: the picker closes at once, the call goes on
        GroupChatActivity.start(host, "g1", "Team", "");
        Host.start(shadowOf(host).getNextStartedActivity());
        Host.tap("bottom_menu_video_iv");
        // Host.find is polled until the member picker shows u2's name.
        ServerRule.waitFor(() -> Host.find(Host.top().getWindow().getDecorView(), "Bob") != null);
        Host.tap("Bob");
        Host.tap("Done");
        // follow is repeated at each poll, so the screen the picker asks for becomes Host.top once
        // it is requested.
        ServerRule.waitFor(() -> {
            Host.follow();
            return Host.top() instanceof CallActivity;
        });
        CallActivity call = (CallActivity) Host.top();
        // Before accepting, the invited u2 is waiting while the caller u1 is already in.
        assertEquals(CallMemberEntity.STATUS_WAITING, status(grid(call), "u2"));
        assertEquals(CallMemberEntity.STATUS_NORMAL, status(grid(call), "u1"));

        JsonObject joined = as("u2", "/phone/group/accept", "{\"hash\":\"call1\"}").getAsJsonObject();
        ServerRule.waitFor(() -> status(grid(call), "u2") == CallMemberEntity.STATUS_NORMAL);
        // The copy is taken before the join and mic 0 is set only after, so u2 joins with the
        // answer's own state and then mutes.
        JsonObject mute = joined.getAsJsonObject("connection").deepCopy();
        as("u2", "/rtc/room/join", mute.toString());
        mute.addProperty("mic", 0);
        as("u2", "/rtc/room/state", mute.toString());
        ServerRule.waitFor(() -> status(grid(call), "u2") == CallMemberEntity.STATUS_MUTE);

        // A hangup discard by u2 must keep u2's cell in the grid with the leave status rather than
        // remove it.
        as("u2", "/phone/group/discard", "{\"hash\":\"call1\",\"reason\":\"hangup\"}");
        ServerRule.waitFor(() -> status(grid(call), "u2") == CallMemberEntity.STATUS_LEAVE);
    }

    @Test
    public void callingABusyUserEndsAtOnce() throws Exception {
        connect("u1", "u3");
        // u3 first calls u2 in mode 1, so u2 is already in a call when the app's user calls; u2
        // has no device connected in this test.
        as("u3", "/phone/requestCall", "{\"mode\":1,\"to_id\":\"u2\"}");
        CallManager.getInstance().startCall("u2", "Bob", "", false);
        ServerRule.waitFor(() -> "The user is busy on another call".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(CallManager.getInstance().isInCall());
        // Even an unanswered busy call leaves a record in the caller's chat.
        assertEquals("busy", record("u1", "u2").get("discard_reason").getAsString());
    }

    @Test
    public void aGroupCallGoingOnShowsOnTheGroupChatsPanelAndIsJoinedFromThere() throws Exception {
        ChatMessageManager.getInstance().deleteChat("u1", "g1"); // another test's notices, kept here, share the server's new ids
        connect("u1", "u2");
        GroupChatActivity.start(host, "g1", "Team", "");
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The member role reaching 2 is taken as the group chat having finished loading.
        ServerRule.waitFor(() -> chat.getGroupMemberRole() == 2);
        ServerRule.waitForAnswers(); // the chat's own call query (no call yet) is answered before the call starts
        as("u2", "/phone/group/request", "{\"chatId\":\"g1\",\"mode\":1}"); // while the chat is open: its notices show the call
        // u3 joining makes the two people the panel's header counts.
        as("u3", "/phone/group/join", "{\"hash\":\"call1\"}");
        View panel = chat.findViewById(R.id.area_call_panel);
        ServerRule.waitFor(() -> panel.getVisibility() == View.VISIBLE && "2 in the voice call".equals(text(panel.findViewById(R.id.tv_call_header_content))));

        chat.findViewById(R.id.bottom_menu_video_iv).performClick(); // no second call while one is on
        ServerRule.waitFor(() -> "The group already has a call".equals(ShadowToast.getTextOfLatestToast()));
        // The refused second call must open no screen.
        assertEquals(null, shadowOf(chat).peekNextStartedActivity());
        panel.findViewById(R.id.area_call_header).performClick(); // the header opens who is in and Join
        panel.findViewById(R.id.bt_call_content_join).performClick();
        ServerRule.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        CallActivity call = Robolectric.buildActivity(CallActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // Three cells are expected: u2, u3 and the app's user joining from the panel.
        ServerRule.waitFor(() -> grid(call).size() == 3 && status(grid(call), "u2") == CallMemberEntity.STATUS_NORMAL);
    }

    private static List<CallMemberEntity> grid(CallActivity call) {
        // The cast throws ClassCastException if the list holds another adapter.
        return ((com.dornetra.call.adapter.GroupCallRvAdapter) call.mBinding.rvMembers.getAdapter()).getData();
    }

    private static int status(List<CallMemberEntity> grid, String id) {
        // get() throws NoSuchElementException when no member has the id.
        return grid.stream().filter(e -> e.getMember().getId().equals(id)).findFirst().get().getStatus();
    }
}
