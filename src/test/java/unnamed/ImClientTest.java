/*
 * Exercises one-to-one and group messaging end to end against the server that ServerRule starts
 * with u2 signed in. Each test connects ImClient instances, sends a MsgBean through
 * ChatHistoryManager, and polls ChatMessageManager per user, keyed by the message's fp, until the
 * message arrives or is marked failed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.TextMsgContent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import fast.im.app.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ImClientTest {
    @Rule
    public ServerRule server = new ServerRule("u2");

    @Test
    public void messageSentThroughTheManagerReachesThePeerAndBothStoresHoldIt() throws Exception {
        // u2 is connected first as a separate client, and u1 last as the app's own client. That
        // leaves the app signed in as u1, so the message below is sent from u1.
        server.connectIm("u2", false);
        server.connectIm("u1", true);
        List<MsgBean> heard = new ArrayList<>();
        // Collects every update ChatHistoryManager reports for the "u2" conversation; the last
        // update must carry STATUS_SENT.
        ChatHistoryManager.getInstance().addMessageListener("u2", (msg, code) -> heard.add(msg));

        MsgBean sent = MsgBean.obtainTextMsg("u2", 0, TextMsgContent.obtain("hello"));
        ChatHistoryManager.getInstance().sendMessage(sent);
        ServerRule.waitFor(() -> ChatMessageManager.getInstance().find("u2", sent.getFp()) != null);

        MsgBean mine = ChatMessageManager.getInstance().find("u1", sent.getFp());
        // Waits for the sender's copy to be marked sent before the server message ids of both
        // copies are compared.
        ServerRule.waitFor(() -> ChatHistoryManager.getInstance().findMessage(null, sent.getFp()).getSendStatus() == MsgBean.STATUS_SENT);
        MsgBean theirs = ChatMessageManager.getInstance().find("u2", sent.getFp());
        // In the receiver's store the target is the sender, u1, and the message is not marked as
        // sent by them.
        assertEquals("u1", theirs.getTargetId());
        assertFalse(theirs.isMeSend());
        assertEquals("hello", TextMsgContent.from(theirs.getContent()).getContent());
        assertEquals(ChatHistoryManager.getInstance().findMessage(null, sent.getFp()).getsMsgId(), theirs.getsMsgId());
        assertEquals("u1", ConversationManager.getInstance().getConversations("u2").get(0).getPeerUid());
        assertEquals("u2", mine.getTargetId());
        assertEquals(MsgBean.STATUS_SENT, heard.get(heard.size() - 1).getSendStatus());
    }

    @Test
    public void groupMessagesReachEveryOtherMemberAndWaitForThoseOffline() throws Exception {
        server.connectIm("u2", false);
        server.connectIm("u1", true);
        MsgBean sent = MsgBean.obtainTextMsg("g1", 1, TextMsgContent.obtain("hi all"));
        ChatHistoryManager.getInstance().sendMessage(sent);
        ServerRule.waitFor(() -> ChatMessageManager.getInstance().find("u2", sent.getFp()) != null);
        assertEquals("g1", ChatMessageManager.getInstance().find("u2", sent.getFp()).getTargetId());

        // u3 has not connected yet, so it holds no copy. After it connects, the same fp must
        // arrive, which shows the server keeps group messages for offline members.
        assertNull(ChatMessageManager.getInstance().find("u3", sent.getFp()));
        server.connectIm("u3", false);
        ServerRule.waitFor(() -> ChatMessageManager.getInstance().find("u3", sent.getFp()) != null);
    }

    @Test
    public void messageToAGroupTheSenderIsNotInFails() throws Exception {
        // Here u2 is the app's client, and the test expects its send to group g2 to end with
        // STATUS_FAILED in u2's own store.
        server.connectIm("u2", true);
        MsgBean sent = MsgBean.obtainTextMsg("g2", 1, TextMsgContent.obtain("let me talk"));
        ChatHistoryManager.getInstance().sendMessage(sent);
        ServerRule.waitFor(() -> ChatMessageManager.getInstance().find("u2", sent.getFp()).getSendStatus() == MsgBean.STATUS_FAILED);
    }
}
