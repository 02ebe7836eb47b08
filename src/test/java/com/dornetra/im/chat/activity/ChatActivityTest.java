package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.im.chat.R;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.TextMsgContent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fast.im.app.Host;
import fast.im.app.ServerRule;
import unnamed.ImClient;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    /** The screen the program's start method asked for, started from a plain host screen. */
    static <T extends android.app.Activity> T launch(Class<T> type, java.util.function.Consumer<android.content.Context> start) {
        android.app.Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        start.accept(host);
        return Robolectric.buildActivity(type, org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
    }

    static SingleChatActivity open(String chatId, String name) {
        return launch(SingleChatActivity.class, c -> SingleChatActivity.start(c, chatId, name, ""));
    }

    static String text(ChatActivity<?> chat, int position) {
        return TextMsgContent.from(chat.messages.get(position).getContent()).getContent();
    }

    static void send(ChatActivity<?> chat, String text) {
        EditText input = chat.findViewById(R.id.bottom_input_edt);
        input.setText(text);
        chat.findViewById(R.id.bottom_send_iv).performClick();
    }

    @Test
    public void aMessageSentInOneChatAppearsInThePeersOpenChat() throws Exception {
        ImClient bob = server.connectIm("u6", false);
        server.connectIm("u1", true);
        SingleChatActivity ann = open("u6", "Fay");

        bob.send(MsgBean.obtainTextMsg("u1", 0, TextMsgContent.obtain("hi Ann")));
        ServerRule.waitFor(() -> !ann.messages.isEmpty() && text(ann, last(ann)).equals("hi Ann"));
        RecyclerView list = ann.findViewById(R.id.chat_rv);
        ServerRule.waitFor(() -> list.getChildCount() > 0);

        send(ann, "hi Bob");
        ServerRule.waitFor(() -> text(ann, last(ann)).equals("hi Bob") && ann.messages.get(last(ann)).getSendStatus() == MsgBean.STATUS_SENT);
    }

    @Test
    public void aTypedMessageGoesOnSendAndItsLongPressMenuRecallsIt() throws Exception {
        server.connectIm("u1", true);
        android.app.Activity starter = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        SingleChatActivity.start(starter, "u3", "Cid", "");
        SingleChatActivity ann = (SingleChatActivity) Host.start(org.robolectric.Shadows.shadowOf(starter).getNextStartedActivity());
        Host.type("bottom_input_edt", "typed hi"); // the field takes the focus: the send button shows
        Host.tap("bottom_send_iv");
        ServerRule.waitFor(() -> !ann.messages.isEmpty() && ann.messages.get(last(ann)).getsMsgId() != null);
        String fp = ann.messages.get(last(ann)).getFp();
        Host.press("typed hi");
        Host.tap(ann.getString(R.string.chat_action_recall));
        ServerRule.waitFor(() -> ann.messages.stream().noneMatch(m -> m.getFp().equals(fp)) && Host.find(ann.getWindow().getDecorView(), "typed hi") == null);
    }

    /** Bob sends count messages to Ann and waits for their acks; the sent messages, oldest first. */
    private static java.util.List<MsgBean> fromBob(ImClient bob, int count) {
        java.util.List<MsgBean> sent = new java.util.ArrayList<>();
        for (int i = 0; i < count; i++) {
            MsgBean m = MsgBean.obtainTextMsg("u1", 0, TextMsgContent.obtain("m" + i));
            m.setLocalSendTime(1_700_000_000_000L + i * 1000L);
            bob.send(m);
            sent.add(m);
        }
        ServerRule.waitFor(() -> sent.get(count - 1).getSendStatus() == MsgBean.STATUS_SENT);
        return sent;
    }

    /** Connects Ann's app client and waits until the messages that waited for her are in her store. */
    private void connectAnn(MsgBean lastSent) throws Exception {
        server.connectIm("u1", true);
        ServerRule.waitFor(() -> unnamed.ChatMessageManager.getInstance().find("u1", lastSent.getFp()) != null);
    }

    @Test
    public void opensAtAGivenMessageFarBackInTheHistory() throws Exception {
        ImClient bob = server.connectIm("u3", false);
        java.util.List<MsgBean> sent = fromBob(bob, 45);
        connectAnn(sent.get(44));
        MsgBean target = sent.get(3);
        SingleChatActivity ann = launch(SingleChatActivity.class, c -> SingleChatActivity.startAtPosition(c, "u3", "Cid", "", target.getFp(), target.getLocalSendTime()));
        RecyclerView list = ann.findViewById(R.id.chat_rv);
        ServerRule.waitFor(() -> !ann.messages.isEmpty() && ann.messages.get(0).getFp().equals(target.getFp()) && list.getChildCount() > 0);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        list.scrollToPosition(41);
        ann.loadMsgs(false, ann.messages.get(0)); // older ones on pull
        ServerRule.waitFor(() -> ann.messages.get(0).getFp().equals(sent.get(0).getFp()));
    }

    @Test
    public void onlyOwnMessagesAreOfferedForRecallAndTheRecallReachesThePeer() throws Exception {
        ImClient bob = server.connectIm("u4", false);
        MsgBean his = fromBob(bob, 1).get(0);
        connectAnn(his);
        SingleChatActivity ann = open("u4", "Dan");
        ServerRule.waitFor(() -> !ann.messages.isEmpty() && ann.messages.get(last(ann)).getFp().equals(his.getFp()));
        send(ann, "oops");
        ServerRule.waitFor(() -> text(ann, last(ann)).equals("oops") && ann.messages.get(last(ann)).getsMsgId() != null);

        assertTrue(!actions(ann, last(ann) - 1).contains(ann.getString(R.string.chat_action_recall)));
        ann.dismissMsgPopup();
        java.util.List<String> own = actions(ann, last(ann));
        assertTrue(own.contains(ann.getString(R.string.chat_action_recall)));

        String fp = ann.messages.get(last(ann)).getFp();
        clickAction(ann, own.indexOf(ann.getString(R.string.chat_action_recall)));
        ServerRule.waitFor(() -> ann.messages.stream().noneMatch(m -> m.getFp().equals(fp)));
        assertEquals(null, unnamed.ChatMessageManager.getInstance().find("u1", fp));

        int[] refused = {0};
        unnamed.ChatHistoryManager.getInstance().recallMessage(ann.messages.stream().filter(m -> m.getFp().equals(his.getFp())).findFirst().get(), new unnamed.ResultCallback() {
            @Override
            public void onSuccess() {
                refused[0] = -1;
            }

            @Override
            public void onFail(int code, String message) {
                refused[0] = code;
            }
        });
        ServerRule.waitFor(() -> refused[0] != 0);
        assertEquals(403, refused[0]);
    }

    @Test
    public void aDeletedMessageLeavesTheListAndDoesNotComeBack() throws Exception {
        ImClient bob = server.connectIm("u5", false);
        java.util.List<MsgBean> sent = fromBob(bob, 2);
        connectAnn(sent.get(1));
        SingleChatActivity ann = open("u5", "Eve");
        ServerRule.waitFor(() -> ann.msgFpMap.containsKey(sent.get(1).getFp()));
        java.util.List<String> items = actions(ann, ann.messages.indexOf(ann.messages.stream().filter(m -> m.getFp().equals(sent.get(0).getFp())).findFirst().get()));
        clickAction(ann, items.indexOf(ann.getString(R.string.chat_action_delete)));
        ann.getWindow().getDecorView().findViewById(fast.im.app.R.id.popup_confirm).performClick();
        assertTrue(!ann.msgFpMap.containsKey(sent.get(0).getFp()));
        ServerRule.waitFor(() -> unnamed.ChatMessageManager.getInstance().find("u1", sent.get(0).getFp()) == null); // the server has deleted it
        unnamed.ChatMessageManager.getInstance().delete("u1", sent.get(1).getFp()); // the server gives it back, not the deleted one

        SingleChatActivity again = open("u5", "Eve");
        ServerRule.waitFor(() -> again.msgFpMap.containsKey(sent.get(1).getFp()));
        assertTrue(!again.msgFpMap.containsKey(sent.get(0).getFp()));
    }

    @Test
    public void thePeersOnlineStateShowsInTheHeader() throws Exception {
        server.connectIm("u1", true);
        unnamed.FriendStatusManager.getInstance().update(false, "u2", ""); // an earlier test may have left Bob on line
        SingleChatActivity ann = open("u2", "Bob");
        assertEquals(android.view.View.GONE, ann.findViewById(R.id.online_iv).getVisibility());
        server.connectAs("u2");
        ServerRule.waitFor(() -> ann.findViewById(R.id.online_iv).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void typingAtOffersMeAndThePeerAndThePickGoesIntoTheText() throws Exception {
        SingleChatActivity ann = open("u2", "Bob");
        EditText input = ann.findViewById(R.id.bottom_input_edt);
        input.getText().append("hi ");
        input.getText().append("@");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView members = ann.getWindow().getDecorView().findViewById(R.id.rv_members);
        ServerRule.waitFor(() -> members.getChildCount() == 2);
        members.getChildAt(1).performClick();
        ServerRule.waitFor(() -> input.getText().toString().equals("hi @Bob "));
    }

    @Test
    public void theFileHelperSendsToMyself() throws Exception {
        server.connectIm("u1", true);
        FileHelperChatActivity me = launch(FileHelperChatActivity.class, c -> FileHelperChatActivity.startFileHelper(c, "u1", "File helper", ""));
        send(me, "note to self");
        ServerRule.waitFor(() -> !me.messages.isEmpty() && me.messages.get(last(me)).getSendStatus() == MsgBean.STATUS_SENT);
        assertEquals("note to self", text(me, last(me)));
        assertTrue(unnamed.ChatMessageManager.getInstance().getMessages("u1", "u1", 0, 10).stream().anyMatch(m -> m.getFp().equals(me.messages.get(last(me)).getFp())));
    }

    private static int last(ChatActivity<?> chat) {
        return chat.messages.size() - 1;
    }

    /** Long-presses the row and gives the texts of the actions offered. */
    private static java.util.List<String> actions(ChatActivity<?> chat, int position) {
        RecyclerView list = chat.findViewById(R.id.chat_rv);
        ServerRule.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.area_long_click).performLongClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView pop = chat.getWindow().getDecorView().findViewById(R.id.rv_actions);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < pop.getChildCount(); i++) {
            texts.add(((TextView) pop.getChildAt(i).findViewById(R.id.tv_text)).getText().toString());
        }
        return texts;
    }

    private static void clickAction(ChatActivity<?> chat, int index) {
        RecyclerView pop = chat.getWindow().getDecorView().findViewById(R.id.rv_actions);
        pop.getChildAt(index).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
