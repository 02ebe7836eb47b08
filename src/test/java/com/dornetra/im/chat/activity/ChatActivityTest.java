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
        ImClient bob = server.connectIm("u2", false);
        server.connectIm("u1", true);
        PlainChatActivity ann = open(PlainChatActivity.class, "u2", "Bob");

        bob.send(MsgBean.obtainTextMsg("u1", 0, TextMsgContent.obtain("hi Ann")));
        ServerRule.waitFor(() -> ann.messages.size() == 1);
        assertEquals("hi Ann", text(ann, 0));
        RecyclerView list = ann.findViewById(R.id.chat_rv);
        ServerRule.waitFor(() -> list.getChildCount() == 1);

        send(ann, "hi Bob");
        ServerRule.waitFor(() -> ann.messages.size() == 2 && ann.messages.get(1).getSendStatus() == MsgBean.STATUS_SENT);
        assertEquals("hi Bob", text(ann, 1));
    }
}
