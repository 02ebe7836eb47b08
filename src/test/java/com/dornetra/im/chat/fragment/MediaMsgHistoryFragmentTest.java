/*
 * Seeds four messages of u1's chat with group g1 into the local store, adds the media history tab
 * to a bare activity and waits until its adapter holds the three non-text ones. The tests then
 * drive the tab in two ways. One goes through its sender picker and reset button. The other taps a
 * grid cell to open the preview activity. Items are read by fingerprint and cells by adapter
 * position. Started activities are only recorded by Robolectric, so each test builds the picker or
 * viewer itself from the recorded intent.
 */
package com.dornetra.im.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.im.chat.R;
import com.dornetra.im.chat.activity.ChatHisSelectUserActivity;
import com.dornetra.im.chat.activity.ChatHisSelectUserActivityTest;
import com.dornetra.imsdk.db.ImDbHelper;
import com.dornetra.imsdk.netty.model.MsgBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import fast.im.app.ServerRule;
import unnamed.ChatMessageManager;
import unnamed.MediaPreviewActivity;
import unnamed.MediaPreviewItem;

/** The media tab of a group's chat history: the grid, the sender filter through the picker, and the viewer. */
@RunWith(RobolectricTestRunner.class)
public class MediaMsgHistoryFragmentTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    /**
     * Kept so tearDown can take the host through pause, stop and destroy.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity host;
    private MediaMsgHistoryFragment tab;

    /** Stores a message of the signed-in user's chat with g1. */
    static void store(String fp, String from, int type, String content, int second) {
        MsgBean msg = new MsgBean();
        msg.setOwner("u1");
        msg.setFp(fp);
        msg.setFromRealUid(from);
        msg.setTargetId("g1");
        msg.setChatType(1);
        msg.setMessageType(type);
        msg.setContent(content);
        msg.setSendStatus(MsgBean.STATUS_SENT);
        // The second number orders the seeded messages: second 3 gives a local send time of
        // 1_700_000_003_000, after the video at second 2.
        msg.setLocalSendTime(1_700_000_000_000L + second * 1000L);
        ChatMessageManager.getInstance().save(msg);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy(); // the tab stops hearing the sender picker
    }

    @Before
    public void setUp() {
        // Clears this owner's rows for g1 first, so messages left by earlier runs cannot raise the
        // expected count of three.
        ImDbHelper.getInstance().getWritableDatabase().delete("message", "owner = 'u1' AND peer_uid = 'g1'", null);
        store("img-bob", "u2", 1, "{\"width\":64,\"height\":64,\"name\":\"/files/1/s11.png\",\"iImg\":\"/files/1/s11.png\"}", 1);
        // The length of 75 is what the grid shows as 01:15, that is 1 minute 15 seconds.
        store("video-cid", "u3", 2, "{\"cWidth\":64,\"cHeight\":64,\"name\":\"/files/2/s12.png\",\"cImg\":\"/files/2/s12.png\",\"length\":75}", 2);
        // The only type-0 message, the one the media grid must leave out.
        store("text-bob", "u2", 0, "{\"mContent\":\"hi\"}", 3);
        store("img-ann", "u1", 1, "{\"width\":64,\"height\":64,\"name\":\"/files/3/s13.png\",\"iImg\":\"/files/3/s13.png\"}", 4);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = controller.get();
        tab = MediaMsgHistoryFragment.newInstance("g1", true, false);
        // commitNow runs the transaction at once, so the tab and its binding exist before the wait
        // below polls its adapter.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The adapter fills asynchronously, so the test polls instead of asserting straight away.
        ServerRule.waitFor(() -> tab.msgAdapter.getData().size() == 3);
    }

    /**
     * Fingerprints in adapter order, which lets the assertions compare whole lists.
     */
    private List<String> shown() {
        List<String> fps = new ArrayList<>();
        tab.msgAdapter.getData().forEach(m -> fps.add(m.getFp()));
        return fps;
    }

    private View cell(int position) {
        RecyclerView grid = tab.binding.chatHistoryMediaRv;
        // Waits because the grid lays out its holders after the data arrives, so a holder can be
        // missing right after a change.
        ServerRule.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void choosingASenderShowsOnlyTheirMedia() {
        assertEquals(List.of("img-bob", "video-cid", "img-ann"), shown()); // oldest first, the text left out
        // Cell 1 is the video seeded at second 2.
        assertEquals("01:15", ((TextView) cell(1).findViewById(R.id.chat_hist_duration_tv)).getText().toString());

        tab.binding.llSelectUser.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatHisSelectUserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("hisType", -1));
        // Picks up the same intent the tab sent, so the picker gets exactly the extras checked
        // above.
        ChatHisSelectUserActivity picker = Robolectric.buildActivity(ChatHisSelectUserActivity.class, intent).setup().get();
        // Waits for the picker's list to load all four rows before choosing.
        ServerRule.waitFor(() -> picker.contactAdapter.getData().size() == 4);
        ChatHisSelectUserActivityTest.row(picker, "Bob").performClick();
        picker.rightTv.performClick();
        assertTrue(picker.isFinishing());

        // Bob sent an image and a text, so his filter leaves only the image.
        ServerRule.waitFor(() -> shown().equals(List.of("img-bob")));
        assertEquals(View.VISIBLE, tab.binding.tvReset.getVisibility());
        assertEquals(View.GONE, tab.binding.tvTipsMore.getVisibility());

        // reset: every sender again
        tab.binding.tvReset.performClick();
        // Reset restores the three media items.
        ServerRule.waitFor(() -> shown().size() == 3);
        assertEquals(View.GONE, tab.binding.tvReset.getVisibility());
    }

    @Test
    public void aTappedImageOpensInTheViewer() {
        cell(0).performClick(); // Bob's image
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The viewer's URL is the rule's server URL followed by the name path stored in the image
        // message.
        assertEquals(server.server.url() + "/files/1/s11.png", ((MediaPreviewItem) intent.getSerializableExtra("item")).getUrl());
        MediaPreviewActivity viewer = Robolectric.buildActivity(MediaPreviewActivity.class, intent).setup().get();
        android.widget.ImageView image = viewer.findViewById(R.id.preview_iv);
        // The image is fetched and decoded asynchronously, so the test waits for a bitmap drawable
        // before measuring it.
        ServerRule.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(64, image.getDrawable().getIntrinsicWidth());
        // An image item keeps the video view hidden.
        assertEquals(View.GONE, viewer.findViewById(R.id.preview_video).getVisibility());
    }
}
