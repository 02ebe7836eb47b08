/*
 * Tests the history screen's text tab end to end. A second account, u2, sends two texts to u1
 * through the server, and the test waits until the last of them is stored for u1. It then calls
 * startHistory from a host activity and builds the history screen from the intent that host
 * recorded. Finally it searches the text tab, taps the one hit, and checks that the chat screen is
 * asked to open at that message's fp.
 */
package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.im.chat.fragment.TextMsgHistoryFragment;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.TextMsgContent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import fast.im.app.ServerRule;
import unnamed.ChatMessageManager;
import unnamed.ImClient;

@RunWith(RobolectricTestRunner.class)
public class ChatHistoryActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    @Test
    public void textTabFindsAMessageAndOpensTheChatAtIt() throws Exception {
        ImClient bob = server.connectIm("u2", false);
        // u1 is connected after u2, with true as the second argument, before any message is sent.
        server.connectIm("u1", true);
        MsgBean last = null;
        for (String text : new String[]{"Quokka meeting today", "see you"}) {
            last = MsgBean.obtainTextMsg("u1", 0, TextMsgContent.obtain(text));
            bob.send(last);
        }
        MsgBean sent = last;
        // Only the last message sent is awaited; the later search also relies on the earlier one
        // being stored.
        ServerRule.waitFor(() -> ChatMessageManager.getInstance().find("u1", sent.getFp()) != null);

        // A bare host activity only records the intent that startHistory fires, so the test builds
        // ChatHistoryActivity from that intent itself.
        Activity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatHistoryActivity.startHistory(chat, "u2", "", false, false, true);
        ActivityController<ChatHistoryActivity> controller = Robolectric.buildActivity(ChatHistoryActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup();
        ChatHistoryActivity screen = controller.get();
        assertEquals(3, screen.mBinding.chatHistoryTab.getTabCount());
        TextMsgHistoryFragment text = null;
        // The text tab is found by its type rather than by its position among the manager's
        // fragments.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            text = f instanceof TextMsgHistoryFragment ? (TextMsgHistoryFragment) f : text;
        }
        TextMsgHistoryFragment tab = text;
        assertEquals(View.GONE, tab.binding.llFilter.getVisibility()); // a one-to-one chat has no sender filter

        // a keyword of only wildcards finds nothing and says so
        tab.binding.chatHistorySearchEdt.setText("%%");
        tab.binding.searchIv.performClick();
        assertEquals(View.VISIBLE, tab.noDataView.getVisibility());

        // Lower-case "quokka" matches "Quokka meeting today" but not "see you", so exactly one hit
        // is expected.
        tab.binding.chatHistorySearchEdt.setText("quokka");
        tab.binding.searchIv.performClick();
        ServerRule.waitFor(() -> tab.msgList.size() == 1);
        RecyclerView list = tab.binding.chatHistoryTextRv;
        // Without measure and layout the RecyclerView has no child views to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(SingleChatActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("isComeInWithPosition", false));
        // The fp passed on is the found message's own, which is what the chat screen is asked to
        // open at.
        assertEquals(tab.msgList.get(0).getFp(), open.getStringExtra("positionMsgFp"));
        controller.pause().stop().destroy(); // its tabs stop hearing the sender picker
    }
}
