/*
 * Tests ForwardDetailActivity, which lists the messages inside a merged record, against a server
 * rule signed in as u1. setUp saves two records in ChatMessageManager: fwd1 with a text, image,
 * voice, file and nested-record entry, and fwd2 holding a chain of records five levels deep. It
 * then starts a plain host activity. Each test starts the screen through its static start methods,
 * rebuilds the captured intent with started, waits for the expected row count, and clicks holders
 * fetched by row to check what each entry opens.
 */
package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.base.audio.VoicePlayer;
import com.dornetra.im.chat.viewholder.MessageFileHolder;
import com.dornetra.im.chat.viewholder.MessageForwardHolder;
import com.dornetra.im.chat.viewholder.MessageImageHolder;
import com.dornetra.im.chat.viewholder.MessageVoiceHolder;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import fast.im.app.ServerRule;
import unnamed.ChatHistoryManager;
import unnamed.ChatMessageManager;
import unnamed.MediaPreviewItem;

/** A merged chat record (type 18) opened from a one-to-one chat with u2, and the records nested in it. */
@RunWith(RobolectricTestRunner.class)
public class ForwardDetailActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    private FragmentActivity host;

    /**
     * All entries are from u2 "Bob" at one fixed send time; only fp, type and content vary.
     */
    private static JsonObject entry(String fp, int type, String content) {
        JsonObject e = new JsonObject();
        e.addProperty("fp", fp);
        e.addProperty("fromUid", "u2");
        e.addProperty("fromNick", "Bob");
        e.addProperty("msgType", type);
        e.addProperty("content", content);
        e.addProperty("sendTime", 1_700_000_000_000L);
        return e;
    }

    /**
     * Returns the record as a JSON string, the same form a nested entry carries as its content, so
     * records nest by string, not by object.
     */
    private static String record(String title, JsonObject... entries) {
        JsonObject r = new JsonObject();
        r.addProperty("title", title);
        JsonArray list = new JsonArray();
        for (JsonObject e : entries) {
            list.add(e);
        }
        r.add("messageList", list);
        return r.toString();
    }

    /** Level k of a chain of records each holding the next, down to level 5. */
    private static String chain(int k) {
        // For k from 1 to 4 the single entry has fp "n" + k, type 18 and chain(k + 1) as content;
        // level 5 holds one text entry, "deepest". chain(1) therefore reads Level 1, n1, Level 2,
        // n2 and so on, down to Level 5.
        return record("Level " + k, k == 5 ? entry("deepest", 0, "{\"mContent\":\"bottom\"}") : entry("n" + k, 18, chain(k + 1)));
    }

    @Before
    public void setUp() {
        MsgBean outer = new MsgBean();
        outer.setOwner("u1");
        outer.setFp("fwd1");
        outer.setFromRealUid("u2");
        outer.setTargetId("u2");
        outer.setMessageType(MsgBean.TYPE_FORWARD);
        // The five entries become rows in this order: text 0, image 1, voice 2, file 3 and the
        // nested record "Inner" 4, the positions the test fetches holders by.
        outer.setContent(record("Bob and Ann",
                entry("t1", 0, "{\"mContent\":\"hello\"}"),
                entry("i1", 1, "{\"width\":64,\"height\":64,\"name\":\"/files/1/s11.png\",\"iImg\":\"/files/1/s11.png\"}"),
                entry("v1", 4, "{\"name\":\"/files/2/voice.amr\",\"length\":3}"),
                entry("f1", 5, "{\"name\":\"plan.docx\",\"path\":\"/files/3/s13.png\",\"size\":2048}"),
                entry("n1", 18, record("Inner", entry("t2", 0, "{\"mContent\":\"inside\"}")))));
        ChatMessageManager.getInstance().save(outer);
        MsgBean deep = new MsgBean();
        deep.setOwner("u1");
        deep.setFp("fwd2");
        deep.setFromRealUid("u2");
        deep.setTargetId("u2");
        deep.setMessageType(MsgBean.TYPE_FORWARD);
        deep.setContent(chain(1));
        ChatMessageManager.getInstance().save(deep);
        // A bare FragmentActivity to start the screen from; its shadow captures the started
        // intent.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The screen the last start asked for, once its record is shown. */
    private ForwardDetailActivity started(Activity from, int rows) {
        // Builds the screen from the intent the given activity last started, so its extras are
        // exactly what the start method put in.
        ForwardDetailActivity screen = Robolectric.buildActivity(ForwardDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The record is loaded asynchronously, so the wait is on the adapter count.
        ServerRule.waitFor(() -> screen.adapter.getItemCount() == rows);
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static <T> T row(ForwardDetailActivity screen, int position) {
        RecyclerView rv = screen.mBinding.rv;
        // Waits until a holder is laid out at the position, then casts it unchecked to whatever
        // holder type the caller names; a wrong type fails at the caller's cast.
        ServerRule.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return (T) rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aMergedRecordOpensItsMediaVoiceFilesAndNestedRecord() {
        ForwardDetailActivity.startDetail(host, "u2", "fwd1", false);
        ForwardDetailActivity screen = started(host, 5);
        assertEquals("Bob and Ann", screen.mTvCenterTitle.getText().toString());

        ((MessageImageHolder) row(screen, 1)).imageView.performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        // The image viewer gets the entry's relative name prefixed with the test server's URL.
        assertEquals(server.server.url() + "/files/1/s11.png", ((MediaPreviewItem) viewer.getSerializableExtra("item")).getUrl());

        String voice = server.server.url() + "/files/2/voice.amr";
        // Registers a 3000 ms duration for the voice URL so the shadow player can prepare and play
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ((MessageVoiceHolder) row(screen, 2)).longClickArea.performClick();
        ServerRule.waitFor(() -> VoicePlayer.getInstance().isPlaying());
        // Index 2 of the parsed record is the voice entry; its play flag follows the player, set
        // while it plays and cleared by stop.
        assertTrue(screen.mergeMessage.getMsgBeans().get(2).isPlay());
        VoicePlayer.getInstance().stop();
        assertFalse(screen.mergeMessage.getMsgBeans().get(2).isPlay());

        ((MessageFileHolder) row(screen, 3)).longClickArea.performClick();
        Intent file = shadowOf(screen).getNextStartedActivity();
        assertEquals(FileDetailActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("f1", file.getStringExtra("msgFp"));
        assertEquals("u2", file.getStringExtra("chatId"));
        // f1 exists only inside fwd1's content and was never saved on its own, so the detail
        // screen must look it up through the record.
        FileDetailActivity detail = Robolectric.buildActivity(FileDetailActivity.class, file).setup().get();
        assertFalse(detail.isFinishing()); // the file is found inside the record
        assertEquals("plan.docx", detail.mBinding.tvFileName.getText().toString());

        ((MessageForwardHolder) row(screen, 4)).longClickArea.performClick();
        // The nested record has one row, its text; layers counts the nesting, 2 for a record
        // opened from the first.
        ForwardDetailActivity nested = started(screen, 1);
        assertEquals("Inner", nested.mTvCenterTitle.getText().toString());
        assertEquals(2, nested.layers);
    }

    @Test
    public void recordsOpenNoDeeperThanTheConfiguredLayers() {
        int max = ChatHistoryManager.getInstance().getConfig().getMaxForwardLayers();
        assertEquals(3, max);
        // Passing fp n2 with a layer count of 3 opens the record that entry n2 carries.
        ForwardDetailActivity.startDetailWithFp(host, "u2", "fwd2", "n2", false, 3); // Level 3, holding n3
        ForwardDetailActivity third = started(host, 1);
        assertEquals("Level 3", third.mTvCenterTitle.getText().toString());
        ((MessageForwardHolder) row(third, 0)).longClickArea.performClick();
        ForwardDetailActivity fourth = started(third, 1); // one level past the limit still opens
        assertEquals("Level 4", fourth.mTvCenterTitle.getText().toString());
        ((MessageForwardHolder) row(fourth, 0)).longClickArea.performClick();
        // At layer 4 the nested entry starts nothing, so no intent is captured.
        assertNull(shadowOf(fourth).getNextStartedActivity());
    }

    @Test
    public void aMessageNotInTheStoreClosesTheScreen() {
        ForwardDetailActivity.startDetail(host, "u2", "gone", false);
        ForwardDetailActivity screen = Robolectric.buildActivity(ForwardDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // fp "gone" was never saved, so no rows come and the screen finishes itself after the
        // missing-message toast.
        ServerRule.waitFor(screen::isFinishing);
        assertEquals(screen.getString(com.dornetra.im.chat.R.string.chat_file_detail_error_no_such_msg), ShadowToast.getTextOfLatestToast());
    }
}
