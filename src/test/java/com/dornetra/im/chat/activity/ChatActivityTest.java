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

import fast.im.app.ServerRule;
import unnamed.ImClient;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    static <T extends ChatActivity<?>> T open(Class<T> type, String chatId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("chatId", chatId).putExtra("chatName", name);
        return Robolectric.buildActivity(type, intent).setup().get();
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
        PlainChatActivity ann = open(PlainChatActivity.class, "u6", "Fay");

        bob.send(MsgBean.obtainTextMsg("u1", 0, TextMsgContent.obtain("hi Ann")));
        ServerRule.waitFor(() -> ann.messages.size() == 1);
        assertEquals("hi Ann", text(ann, 0));
        RecyclerView list = ann.findViewById(R.id.chat_rv);
        ServerRule.waitFor(() -> list.getChildCount() == 1);

        send(ann, "hi Bob");
        ServerRule.waitFor(() -> ann.messages.size() == 2 && ann.messages.get(1).getSendStatus() == MsgBean.STATUS_SENT);
        assertEquals("hi Bob", text(ann, 1));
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

    /** Connects Ann's app client and waits until the count messages that waited for her are in her store. */
    private void connectAnn(String peer, int count) throws Exception {
        server.connectIm("u1", true);
        ServerRule.waitFor(() -> unnamed.ChatMessageManager.getInstance().getMessages("u1", peer, 0, 100).size() == count);
    }

    @Test
    public void opensAtAGivenMessageFarBackInTheHistory() throws Exception {
        ImClient bob = server.connectIm("u3", false);
        java.util.List<MsgBean> sent = fromBob(bob, 45);
        connectAnn("u3", 45);
        MsgBean target = sent.get(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlainChatActivity.class).putExtra("chatId", "u3")
                .putExtra("isComeInWithPosition", true).putExtra("positionMsgFp", target.getFp())
                .putExtra("positionMsgTime", target.getLocalSendTime());
        PlainChatActivity ann = Robolectric.buildActivity(PlainChatActivity.class, intent).setup().get();
        RecyclerView list = ann.findViewById(R.id.chat_rv);
        ServerRule.waitFor(() -> ann.messages.size() == 42 && list.getChildCount() > 0);
        assertEquals("m3", text(ann, 0));
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        list.scrollToPosition(41);
        ann.loadMsgs(false, ann.messages.get(0)); // older ones on pull
        ServerRule.waitFor(() -> ann.messages.size() == 45);
        assertEquals("m0", text(ann, 0));
    }

    @Test
    public void onlyOwnMessagesAreOfferedForRecallAndTheRecallReachesThePeer() throws Exception {
        ImClient bob = server.connectIm("u4", false);
        fromBob(bob, 1);
        connectAnn("u4", 1);
        PlainChatActivity ann = open(PlainChatActivity.class, "u4", "Dan");
        ServerRule.waitFor(() -> ann.messages.size() == 1);
        send(ann, "oops");
        ServerRule.waitFor(() -> ann.messages.size() == 2 && ann.messages.get(1).getsMsgId() != null);

        assertTrue(!actions(ann, 0).contains(ann.getString(R.string.chat_action_recall)));
        ann.dismissMsgPopup();
        java.util.List<String> own = actions(ann, 1);
        assertTrue(own.contains(ann.getString(R.string.chat_action_recall)));

        String fp = ann.messages.get(1).getFp();
        clickAction(ann, own.indexOf(ann.getString(R.string.chat_action_recall)));
        ServerRule.waitFor(() -> ann.messages.stream().noneMatch(m -> m.getFp().equals(fp)));
        assertEquals(null, unnamed.ChatMessageManager.getInstance().find("u1", fp));

        int[] refused = {0};
        unnamed.ChatHistoryManager.getInstance().recallMessage(ann.messages.get(0), new unnamed.ResultCallback() {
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
        fromBob(bob, 2);
        connectAnn("u5", 2);
        PlainChatActivity ann = open(PlainChatActivity.class, "u5", "Eve");
        ServerRule.waitFor(() -> ann.messages.size() == 2);
        java.util.List<String> items = actions(ann, 0);
        clickAction(ann, items.indexOf(ann.getString(R.string.chat_action_delete)));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ((android.view.ViewGroup) ann.getWindow().getDecorView()).findViewById(fast.im.app.R.id.popup_confirm).performClick();
        ServerRule.waitFor(() -> ann.messages.size() == 1);
        unnamed.ChatMessageManager.getInstance().delete("u1", ann.messages.get(0).getFp());

        PlainChatActivity again = open(PlainChatActivity.class, "u5", "Eve");
        ServerRule.waitFor(() -> again.messages.size() == 1);
        assertEquals("m1", text(again, 0));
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
