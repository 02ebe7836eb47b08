/*
 * Builds ChatListAdapter over lists of MsgBean and lays them out in a RecyclerView inside a
 * Robolectric activity, then reads the holders to check what each message type renders. Messages
 * are either made directly by msg or, in the first test, sent over the stub link and read back
 * from ChatMessageManager. show wires two recording listeners into the shared receipts and actions
 * lists and installs the list in a very tall content view, so every row gets a holder. It then
 * idles the main looper, and row fetches a typed holder by position. The tests cover row kinds,
 * send and read status, group roles and levels, quotes, uploads, the dice animation, locale choice
 * of translated text, and select mode with its 100 limit.
 */
package com.dornetra.im.chat.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.base.http.api.GroupActiveConfigurationApi;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.viewholder.BaseMessageHolder;
import com.dornetra.im.chat.viewholder.MessageCallHolder;
import com.dornetra.im.chat.viewholder.MessageFileHolder;
import com.dornetra.im.chat.viewholder.MessageGameStickersHolder;
import com.dornetra.im.chat.viewholder.MessageTextHolder;
import com.dornetra.im.chat.viewholder.MessageVoiceHolder;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.TextMsgContent;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import fast.im.app.ServerRule;
import unnamed.AccountManager;
import unnamed.ChatHistoryManager;
import unnamed.ChatMessageManager;
import unnamed.ImClient;

/** Chat rows built through ChatListAdapter in a RecyclerView, as the chat screen shows them. */
@RunWith(RobolectricTestRunner.class)
public class ChatListAdapterTest {
    /**
     * Send times are offsets from a minute ago, so rows are in the past and one second apart
     * unless a test picks a larger gap.
     */
    private static final long T0 = System.currentTimeMillis() - 60_000;
    /**
     * Too long to fit in two lines of the file name view, so the shortening of file names can be
     * checked.
     */
    private static final String LONG_NAME = "quarterly_report_of_the_northern_region_sales_team_with_all_appendices_final";

    @Rule
    public ServerRule server = new ServerRule("u1");

    /**
     * receipts holds each read-receipt string in arrival order; actions holds each item click as
     * position, operate, sub, enable and data joined by commas.
     */
    private final List<String> receipts = new ArrayList<>();
    private final List<String> actions = new ArrayList<>();
    /**
     * The list of the latest show call, which row reads from.
     */
    private RecyclerView list;

    @After
    public void tearDown() {
        // Locale.setDefault changes the default for the whole JVM, and the locale test changes it,
        // so it is put back after each test.
        Locale.setDefault(Locale.US);
    }

    /**
     * Builds a message owned by u1 with a fresh random fp and an sMsgId derived from it, so every
     * message has distinct ids; the nickname follows the sender id, and the send time is T0 plus
     * the given seconds.
     */
    private static MsgBean msg(String from, String target, int chatType, int type, String content, int status, int second) {
        MsgBean msg = new MsgBean();
        msg.setOwner("u1");
        msg.setFp(UUID.randomUUID().toString());
        msg.setsMsgId("s-" + msg.getFp());
        msg.setFromRealUid(from);
        msg.setFromNickName(from.equals("u1") ? "Ann" : from.equals("u2") ? "Bob" : "Cid");
        msg.setTargetId(target);
        msg.setChatType(chatType);
        msg.setMessageType(type);
        msg.setContent(content);
        msg.setSendStatus(status);
        msg.setLocalSendTime(T0 + second * 1000L);
        return msg;
    }

    /**
     * Serialises TextMsgContent with Gson, giving the content JSON a text message carries.
     */
    private static String text(String s) {
        return new Gson().toJson(TextMsgContent.obtain(s));
    }

    /** Shows the messages as the chat screen does, every row laid out. */
    private ChatListAdapter show(List<MsgBean> msgs, boolean group) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The owner uid and group flag are fixed at construction, and the group test shows the
        // activity-level config is read here too, so it must be set before this call.
        ChatListAdapter adapter = new ChatListAdapter(msgs, "u1", group, activity);
        adapter.setReadReceiptListener(receipts::add);
        adapter.setItemClickListener((position, operate, sub, enable, data) -> actions.add(position + "," + operate + "," + sub + "," + enable + "," + data));
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // tall enough for every row to be laid out
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100_000));
        // Idling the main looper runs the pending layout, so holders exist before the caller reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return adapter;
    }

    /**
     * Unchecked cast: the holder type the caller assigns to must match the row's view type, or a
     * ClassCastException is thrown at the assignment.
     */
    @SuppressWarnings("unchecked")
    private <T extends BaseMessageHolder> T row(int position) {
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's shadow records the resource a drawable was loaded from, so icons and
     * backgrounds can be compared with drawable resource ids.
     */
    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Whether the avatar sits to the right of the bubble column (a row of one's own). */
    private static boolean avatarOnRight(BaseMessageHolder h) {
        // Child 1 of the avatar's parent is taken as the bubble column; the row counts as one's
        // own when the avatar's left edge lies right of the column's.
        View column = ((ViewGroup) h.avatarView.getParent()).getChildAt(1);
        return h.avatarView.getLeft() > column.getLeft();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measures, for the file name's fitting
    public void messagesFromTheLinkShowAsRowsOfTheirTypes() throws Exception {
        // u2 sends and u1 receives, so the six messages below arrive as incoming rows.
        ImClient bob = server.connectIm("u2", false);
        server.connectIm("u1", true);
        // Each pair is a message type and its content JSON: text, image, card, file, voice and
        // location, sent one second apart.
        String[][] sent = {
                {"0", text("hello")},
                {"1", "{\"width\":400,\"height\":200,\"name\":\"http://127.0.0.1:1/a.png\",\"iImg\":\"http://127.0.0.1:1/a_s.png\"}"},
                {"3", "{\"userId\":\"u3\",\"nickName\":\"Cid\",\"headPicUrl\":\"\"}"},
                {"5", "{\"name\":\"" + LONG_NAME + ".pdf\",\"path\":\"http://127.0.0.1:1/f\",\"size\":1536}"},
                {"4", "{\"name\":\"http://127.0.0.1:1/v.amr\",\"length\":12}"},
                {"7", "{\"name\":\"Harbour\",\"address\":\"1 Quay St\",\"cover\":\"\"}"},
        };
        for (int i = 0; i < sent.length; i++) {
            // Sent as sending; the link delivers them to u1, whose store is polled until all six
            // are there.
            bob.send(msg("u2", "u1", 0, Integer.parseInt(sent[i][0]), sent[i][1], MsgBean.STATUS_SENDING, i));
        }
        ServerRule.waitFor(() -> ChatMessageManager.getInstance().getMessages("u1", "u2", 0, 50).size() == sent.length);
        // A reply from u1, sent through ChatHistoryManager at ten seconds and waited on until it
        // is marked sent, becomes the seventh row.
        MsgBean mine = MsgBean.obtainTextMsg("u2", 0, TextMsgContent.obtain("hi back"));
        mine.setLocalSendTime(T0 + 10_000);
        ChatHistoryManager.getInstance().sendMessage(mine);
        ServerRule.waitFor(() -> ChatMessageManager.getInstance().find("u1", mine.getFp()).getSendStatus() == MsgBean.STATUS_SENT);
        List<MsgBean> msgs = ChatMessageManager.getInstance().getMessages("u1", "u2", 0, 50);

        ChatListAdapter adapter = show(msgs, false);

        assertEquals(7, list.getChildCount());
        View hello = row(0).itemView;
        assertEquals("hello", text(hello, R.id.item_message_text_content_tv));
        assertEquals(View.VISIBLE, row(0).timeText.getVisibility());
        assertEquals(View.GONE, row(1).timeText.getVisibility()); // a second later: no time of its own
        assertFalse(avatarOnRight(row(0)));
        assertEquals(View.INVISIBLE, row(0).statusIcon.getVisibility());
        ImageView image = row(1).itemView.findViewById(R.id.item_message_image_iv);
        // The 400x200 image is scaled to the dp_200 maximum width with its 2:1 ratio kept, so
        // width is max and height is max / 2.
        float max = image.getResources().getDimension(R.dimen.dp_200);
        assertEquals(Math.round(max), image.getLayoutParams().width);
        assertEquals(Math.round(max / 2), image.getLayoutParams().height);
        assertEquals("Cid", text(row(2).itemView, R.id.tv_card));
        MessageFileHolder file = row(3);
        String shown = file.fileNameView.getText().toString(); // cut to two lines, extension kept
        assertTrue(shown, shown.endsWith("….pdf") && shown.length() < LONG_NAME.length());
        assertEquals(2, file.fileNameView.getLineCount());
        assertEquals(shown, msgs.get(3).getFileSimpleName());
        assertEquals("PDF", file.extensionView.getText().toString());
        // 1536 bytes is 1536 / 1024 = 1.5 KB, shown with two decimals as 1.50KB.
        assertEquals("1.50KB", file.fileSizeView.getText().toString());
        assertEquals(View.GONE, file.uploadPercentView.getVisibility());
        MessageVoiceHolder voice = row(4);
        assertEquals("12\"", voice.lengthText.getText().toString());
        // A 12-second voice gets 12 wave pointers, and the adapter's audioPlayingMap keeps that
        // same list under the message's fp.
        assertEquals(12, voice.waveView.pointers.size());
        assertEquals(voice.waveView.pointers, adapter.audioPlayingMap.get(msgs.get(4).getFp()));
        assertEquals("Harbour", text(row(5).itemView, R.id.item_geo_location_tv));
        assertEquals("1 Quay St", text(row(5).itemView, R.id.item_geo_location_detail_tv));

        // The sent but unread reply shows as one's own: avatar on the right, item activated, and
        // the status icon showing the unchecked box.
        BaseMessageHolder own = row(6);
        assertEquals("hi back", own.getTextContent());
        assertTrue(avatarOnRight(own));
        assertTrue(own.itemView.isActivated());
        assertEquals(View.VISIBLE, own.statusIcon.getVisibility());
        assertEquals(R.drawable.ic_check_box_uncheck, resId(own.statusIcon.getDrawable()));
        // received rows with a server id report a receipt on show; the voice row waits to be played
        assertEquals(5, receipts.size());
        MsgBean first = msgs.get(0);
        // A receipt has the form sMsgId, then _u2_, then fp, with the sender id between the two
        // ids.
        assertTrue(receipts.contains(first.getsMsgId() + "_u2_" + first.getFp()));
        assertFalse(receipts.contains(msgs.get(4).getsMsgId() + "_u2_" + msgs.get(4).getFp()));
    }

    @Test
    public void ownRowsShowSendStatusReadCountsAndGroupRoles() {
        List<MsgBean> msgs = new ArrayList<>();
        // Four own group messages in sending, failed, part-read and all-read states come first,
        // then four from u2 at positions 4 to 7 with role and score pairs.
        msgs.add(msg("u1", "g1", 1, 0, text("sending"), MsgBean.STATUS_SENDING, 0));
        msgs.add(msg("u1", "g1", 1, 0, text("failed"), MsgBean.STATUS_FAILED, 1));
        MsgBean halfRead = msg("u1", "g1", 1, 0, text("read by 1 of 3"), MsgBean.STATUS_READ, 2);
        // Read counts of 3 and 1 draw a bitmap other than the checked box; 3 and 3 draw the
        // checked box.
        halfRead.setReadCounts(3, 1);
        msgs.add(halfRead);
        MsgBean allRead = msg("u1", "g1", 1, 0, text("read by all"), MsgBean.STATUS_READ, 3);
        allRead.setReadCounts(3, 3);
        msgs.add(allRead);
        // Role and score pairs for rows 4 to 7: per the assertions, role 1 shows as Admin, 2 as
        // Owner, 0 as a plain member and 3 as a robot.
        int[][] roles = {{1, 0}, {2, 60}, {0, 5}, {3, 500}};
        for (int[] role : roles) {
            // Seconds continue at 4 plus the list size, so these rows are sent at 8, 9, 10 and 11.
            MsgBean m = msg("u2", "g1", 1, 0, text("role " + role[0]), MsgBean.STATUS_SENT, 4 + msgs.size());
            m.setGroupMemberRole(role[0]);
            m.setActivityScore(role[1]);
            msgs.add(m);
        }
        show(msgs, true);

        assertTrue(row(0).statusIcon.getDrawable() instanceof AnimationDrawable);
        assertEquals(R.drawable.ic_message_send_failed, resId(row(1).statusIcon.getDrawable()));
        row(1).statusIcon.performClick();
        assertEquals("1,-1,1,false,null", actions.get(0)); // SEND_FAILED_CLICK with the row's index
        assertTrue(row(2).statusIcon.getDrawable() instanceof BitmapDrawable);
        assertNotEquals(R.drawable.ic_check_box_checked, resId(row(2).statusIcon.getDrawable()));
        assertEquals(R.drawable.ic_check_box_checked, resId(row(3).statusIcon.getDrawable()));
        assertEquals("Admin", row(4).roleLabel.getText().toString());
        assertEquals("Owner", row(5).roleLabel.getText().toString());
        assertEquals(View.GONE, row(6).roleLabel.getVisibility()); // a member, levels not shown
        assertEquals(View.GONE, row(7).roleLabel.getVisibility()); // a robot
        assertEquals(View.GONE, row(4).nicknameText.getVisibility());

        // activity levels (read when the adapter is made) shown beside roles, and nicknames on
        AccountManager.getInstance().setGroupActiveConfig(new Gson().fromJson(
                "{\"levels\":[{\"alias\":\"Star\",\"minScore\":100},{\"alias\":\"Active\",\"minScore\":50},{\"alias\":\"New\",\"minScore\":0}]}",
                GroupActiveConfigurationApi.Result.class));
        ChatListAdapter adapter;
        // The config is cleared in finally so it does not leak into later tests through the
        // AccountManager instance.
        try {
            adapter = show(msgs, true);
        } finally {
            AccountManager.getInstance().setGroupActiveConfig(null);
        }
        // Header and nickname display are switched on after the adapter is made, so a full rebind
        // is needed to apply them.
        adapter.setShowHeader(true);
        adapter.setShowNickname(true);
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Active Owner", row(5).roleLabel.getText().toString());
        assertEquals("New", row(6).roleLabel.getText().toString());
        assertEquals(View.GONE, row(7).roleLabel.getVisibility());
        assertEquals("Bob", row(4).nicknameText.getText().toString());
        assertEquals(View.GONE, row(0).nicknameText.getVisibility()); // never on one's own rows
    }

    @Test
    public void contentRowsShowWhatTheirMessagesCarry() {
        // The quoted message is saved in ChatMessageManager so the quoting row can look it up by
        // the fp in quoteId.
        MsgBean quoted = msg("u2", "g1", 1, 0, text("lunch?"), MsgBean.STATUS_SENT, 0);
        ChatMessageManager.getInstance().save(quoted);
        // Builds a forwarded bundle of five entries; the second has message type 1 and is shown as
        // an image label.
        StringBuilder forwarded = new StringBuilder("{\"title\":\"Bob and Cid\",\"messageList\":[");
        for (int i = 0; i < 5; i++) {
            forwarded.append(i == 0 ? "" : ",").append("{\"fromNick\":\"Bob\",\"msgType\":").append(i == 1 ? 1 : 0)
                    .append(",\"content\":").append(new Gson().toJson(text("line " + i))).append("}");
        }
        forwarded.append("]}");
        List<MsgBean> msgs = new ArrayList<>();
        // Rows in order: red envelope, forwarded bundle, own one-to-one call of 75 seconds, type
        // 100 group call, notice with translations, quoting text, own file upload, unknown type
        // 99, and a dice sticker with result 4.
        msgs.add(msg("u2", "g1", 1, 6, "{\"redPacketRemark\":\"Happy new year\",\"type\":1,\"exclusiveUserName\":\"Dan\"}", 2, 0));
        msgs.add(msg("u2", "g1", 1, 18, forwarded.toString(), 2, 1));
        msgs.add(msg("u1", "u2", 0, 15, "{\"mode\":1,\"from_id\":\"u1\",\"to_id\":\"u2\",\"duration\":75}", 2, 2));
        msgs.add(msg("u2", "g1", 1, 100, "{\"displayType\":504,\"extra\":\"{\\\"mode\\\":0,\\\"user_id\\\":\\\"u2\\\"}\"}", 2, 3));
        msgs.add(msg("u2", "g1", 1, 21, "{\"content\":\"Meeting at 5\",\"translateContent\":\"{\\\"en\\\":\\\"Meeting at 5\\\",\\\"zh-Hant\\\":\\\"五點開會\\\"}\"}", 2, 4));
        MsgBean quoting = msg("u3", "g1", 1, 0, "{\"mContent\":\"yes\",\"quoteId\":\"" + quoted.getFp() + "\"}", 2, 5);
        msgs.add(quoting);
        // Saved with progress 40 while sending, so the file row shows 40% and its mask.
        MsgBean upload = msg("u1", "g1", 1, 5, "{\"name\":\"plan.docx\",\"path\":\"/tmp/plan.docx\",\"size\":2048}", MsgBean.STATUS_SENDING, 6);
        upload.setProgress(40);
        ChatMessageManager.getInstance().save(upload);
        msgs.add(upload);
        msgs.add(msg("u2", "g1", 1, 99, "{}", 2, 7));
        msgs.add(msg("u2", "g1", 1, 16, "{\"type\":2,\"result\":\"4\"}", 2, 8));
        List<String> games = new ArrayList<>();

        ChatListAdapter adapter = show(msgs, true);
        // The game listener is set after the first layout, so the sticker row is rebound to report
        // to it.
        adapter.setOnGameMsgListener((id, m) -> games.add(id));
        adapter.notifyItemChanged(8);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Happy new year", text(row(0).itemView, R.id.greetings_tv));
        assertEquals("Red envelope for Dan", text(row(0).itemView, R.id.status_tv_tips));
        assertEquals(R.drawable.bg_envelope_from, resId(row(0).itemView.findViewById(R.id.envelope_bg_layout).getBackground()));
        assertEquals("Bob and Cid", text(row(1).itemView, R.id.tv_forward_title));
        assertEquals("Bob: line 0", text(row(1).itemView, R.id.tv_forward_content_1));
        assertEquals("Bob: [Image]", text(row(1).itemView, R.id.tv_forward_content_2));
        assertEquals(View.VISIBLE, row(1).itemView.findViewById(R.id.tv_forward_content_4).getVisibility());
        MessageCallHolder call = row(2);
        // 75 seconds is shown as 1:15, whole minutes and two-digit seconds.
        assertEquals("Call duration 1:15", call.contentText.getText().toString());
        assertEquals(R.drawable.ic_message_call_audio_to, resId(call.callIcon.getBackground()));
        MessageCallHolder groupCall = row(3); // type 100 with display type 504 is drawn as a call
        assertEquals("Group call started", groupCall.contentText.getText().toString());
        assertEquals(R.drawable.ic_message_call_video_from, resId(groupCall.callIcon.getBackground()));
        assertEquals("Meeting at 5", text(row(4).itemView, R.id.tv_notice_content));
        MessageTextHolder quote = row(5);
        assertEquals("yes", quote.contentText.getText().toString());
        assertEquals("Bob: lunch?", quote.quoteText.getText().toString());
        // So far only the file upload has reported, as position 6 with operate -1, sub 3 and
        // enable true.
        assertEquals(List.of("6,-1,3,true,null"), actions); // the file row reports its upload
        quote.quoteText.performClick();
        // Tapping the quote reports sub 6 with the quoted message's fp as data.
        assertEquals("0,-1,6,false," + quoted.getFp(), actions.get(1));
        MessageFileHolder file = row(6);
        assertEquals("40%", file.uploadPercentView.getText().toString());
        assertEquals(View.VISIBLE, file.uploadPercentView.getVisibility());
        assertEquals(View.VISIBLE, file.maskThumbView.getVisibility());
        assertEquals("This message type is not supported", text(row(7).itemView, R.id.tv_not_support));

        MessageGameStickersHolder game = row(8);
        assertTrue(game.stickerView.getBackground() instanceof AnimationDrawable);
        assertEquals(List.of(msgs.get(8).getFp()), games);
        // After 1600 ms of looper time the roll animation has ended, and the sticker shows the
        // face for result 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(R.drawable.dice_4, resId(game.stickerView.getDrawable()));

        // The notice text follows the default locale: Traditional Chinese picks the zh-Hant entry,
        // and a locale with no entry falls back to en.
        Locale.setDefault(Locale.TRADITIONAL_CHINESE);
        adapter.notifyItemChanged(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("五點開會", text(row(4).itemView, R.id.tv_notice_content));
        Locale.setDefault(Locale.GERMANY); // no German text: English
        adapter.notifyItemChanged(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Meeting at 5", text(row(4).itemView, R.id.tv_notice_content));
    }

    @Test
    public void selectModeChecksRowsUpToAHundredAndSkipsTypesThatCannotBeForwarded() {
        List<MsgBean> msgs = new ArrayList<>();
        // Two texts, then an envelope, a dice sticker and a forwarded bundle, all from u2 in a
        // one-to-one chat.
        msgs.add(msg("u2", "u2", 0, 0, text("one"), 2, 0));
        msgs.add(msg("u2", "u2", 0, 0, text("two"), 2, 1));
        msgs.add(msg("u2", "u2", 0, 6, "{\"redPacketRemark\":\"hi\",\"type\":0}", 2, 2));
        msgs.add(msg("u2", "u2", 0, 16, "{\"type\":1,\"result\":\"2\"}", 2, 3));
        msgs.add(msg("u2", "u2", 0, 18, "{\"title\":\"t\"}", 2, 4));
        ChatListAdapter adapter = show(msgs, false);
        List<String> counts = new ArrayList<>();
        // Records each change as the selected count and whether the selection can be forwarded.
        adapter.setOnMultiSelectCountChangeListener((count, hasForward) -> counts.add(count + "," + hasForward));

        assertEquals(View.GONE, row(0).checkBox.getVisibility());
        // startSingleSelect checks the given row and shows unchecked boxes on the other checkable
        // rows.
        adapter.startSingleSelect(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(0).checkBox.isChecked());
        assertEquals(View.VISIBLE, row(1).checkBox.getVisibility());
        assertFalse(row(1).checkBox.isChecked());
        assertEquals(View.GONE, row(3).checkBox.getVisibility()); // game stickers are never checkable
        row(1).itemView.performClick();
        assertTrue(row(1).checkBox.isChecked());
        assertEquals(List.of("1,false", "2,false"), counts);
        assertTrue(adapter.selectedIdSet.contains(msgs.get(0).getFp()));

        // selectAllFrom(0) skips the envelope, dice and bundle, so only the two texts end up
        // selected.
        adapter.selectAllFrom(0);
        assertEquals(List.of(msgs.get(0), msgs.get(1)), adapter.getSelectedMsgs());
        adapter.clearSelectMode();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row(0).checkBox.getVisibility());

        // Adding 100 texts to the adapter's list gives 102 selectable rows; selectAllFrom stops at
        // 100 and shows the limit toast.
        for (int i = 0; i < 100; i++) {
            msgs.add(msg("u2", "u2", 0, 0, text("more " + i), 2, 5 + i));
        }
        adapter.selectAllFrom(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, adapter.getSelectedMsgs().size());
        assertEquals("You can select up to 100 messages", ShadowToast.getTextOfLatestToast());
    }
}
