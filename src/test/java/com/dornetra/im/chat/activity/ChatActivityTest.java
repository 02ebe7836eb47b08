/*
 * Robolectric tests that drive the chat screens end to end against a test server. Each test
 * connects IM clients for the app user u1 and one or more peers through the ServerRule, opens a
 * chat screen, acts through its views, and then waits on its message list, its fingerprint map,
 * the message stores or what is on screen. A chat is opened by running its start method against a
 * bare host activity and building the screen from the Intent that start fired. The static helpers
 * are shared by all tests, and actions must run before clickAction, because clickAction reads the
 * popup that the long-press in actions opened. Positions passed to the helpers are indexes into
 * chat.messages, so they hold only while no message is inserted before them.
 */
package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.EmojiFragmentAdapter;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.im.chat.view.audio.AudioPlayingView;
import com.dornetra.im.chat.viewholder.MessageGameStickersHolder;
import com.dornetra.im.chat.viewholder.MessageGeoHolder;
import com.dornetra.im.chat.viewholder.MessageVoiceHolder;
import com.dornetra.im.collect.CollectActivity;
import com.dornetra.im.location.LocationActivity;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.TextMsgContent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import fast.im.app.Host;
import fast.im.app.ServerRule;
import unnamed.AppConfig;
import unnamed.ImClient;

/**
 * Runs under Robolectric, so activities, the main looper, toasts, the clipboard and MediaPlayer
 * are simulated in the JVM and driven or read through their shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * The rule is built for u1, the user whose screens every test drives; the tests connect
     * further clients through it.
     */
    @Rule
    public ServerRule server = new ServerRule("u1");

    /** The screen the program's start method asked for, started from a plain host screen. */
    static <T extends android.app.Activity> T launch(Class<T> type, java.util.function.Consumer<android.content.Context> start) {
        // A plain FragmentActivity that has been set up serves as the Context handed to the start
        // method, so the Intent that start fires can be read back from this activity's shadow.
        android.app.Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        start.accept(host);
        // getNextStartedActivity hands over the captured Intent, so the new screen gets the extras
        // the start method put in; setup then takes the screen through create, start and resume.
        T screen = Robolectric.buildActivity(type, org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        if (screen instanceof ChatActivity<?> chat) { // its first page replaces the list: wait for it, as a finger comes later
            ServerRule.waitFor(() -> chat.firstLoadDone);
        }
        return screen;
    }

    /**
     * Opens the one-to-one chat with chatId under the given title through
     * SingleChatActivity.start, and returns it only after its first page has loaded.
     */
    static SingleChatActivity open(String chatId, String name) {
        return launch(SingleChatActivity.class, c -> SingleChatActivity.start(c, chatId, name, ""));
    }

    /**
     * Decodes the raw content of the message at that position with TextMsgContent and returns its
     * text, so tests compare what was typed rather than the stored encoding.
     */
    static String text(ChatActivity<?> chat, int position) {
        return TextMsgContent.from(chat.messages.get(position).getContent()).getContent();
    }

    /**
     * Types into the input field and clicks the send icon the way a user would; it returns at
     * once, so callers must wait on the list or on the send status to see the outcome.
     */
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

        // The message is built on u6's side and addressed to u1, so its fingerprint is known
        // before it arrives, and the test can look for it in the chat's msgFpMap.
        MsgBean hi = MsgBean.obtainTextMsg("u1", 0, TextMsgContent.obtain("hi Ann"));
        bob.send(hi);
        ServerRule.waitFor(() -> ann.msgFpMap.containsKey(hi.getFp())); // Fay is no friend: her chat also has the friend-request tip
        RecyclerView list = ann.findViewById(R.id.chat_rv);
        // Waits until the list has laid out at least one row, so the chat has been bound before
        // the reply is typed.
        ServerRule.waitFor(() -> list.getChildCount() > 0);

        send(ann, "hi Bob");
        // The reply counts only once a message with that exact text reaches STATUS_SENT; matching
        // on text instead of position keeps the check independent of any extra rows.
        ServerRule.waitFor(() -> ann.messages.stream().anyMatch(m -> m.getSendStatus() == MsgBean.STATUS_SENT && "hi Bob".equals(TextMsgContent.from(m.getContent()).getContent())));
    }

    @Test
    public void aMessageThatArrivesWhileTheChatIsInTheBackgroundStaysUnreadUntilItComesBack() throws Exception {
        ImClient bob = server.connectIm("u2", false);
        server.connectIm("u1", true);
        // The controller is kept here, unlike in launch, so the test can pause and resume the very
        // same screen.
        android.app.Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        SingleChatActivity.start(host, "u2", "Bob", "");
        org.robolectric.android.controller.ActivityController<SingleChatActivity> controller =
                Robolectric.buildActivity(SingleChatActivity.class, org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()).setup();
        SingleChatActivity ann = controller.get();
        ServerRule.waitFor(() -> ann.firstLoadDone);
        // Pausing before u2's message arrives puts the chat in the background.
        controller.pause();

        MsgBean hi = MsgBean.obtainTextMsg("u1", 0, TextMsgContent.obtain("are you there"));
        bob.send(hi);
        ServerRule.waitFor(() -> ann.msgFpMap.containsKey(hi.getFp()));
        // Exactly one unread: the message reached the screen's map, but the paused screen did not
        // mark it read.
        assertEquals(1, unnamed.ConversationManager.getInstance().getUnreadCount("u1", "u2"));
        controller.resume();
        // Checked right after resume with no wait in between, so the count must be cleared within
        // resume itself.
        assertEquals(0, unnamed.ConversationManager.getInstance().getUnreadCount("u1", "u2"));
    }

    @Test
    public void aStrangersChatHasATipThatSendsAFriendRequest() throws Exception {
        ImClient fay = server.connectAs("u6");
        // A one-element array lets the lambda record the uid that u6's friend-request listener
        // receives.
        String[] from = {null};
        fay.setFriendApplyListener(uid -> from[0] = uid);
        server.connectIm("u1", true);
        SingleChatActivity ann = open("u6", "Fay");
        String tip = "Fay is not your friend. Tap to send a friend request";
        // The tip is matched by its literal text, so a change to that string breaks this test.
        ServerRule.waitFor(() -> Host.find(ann.getWindow().getDecorView(), tip) != null);
        Host.find(ann.getWindow().getDecorView(), tip).performClick();
        // Idling the main looper runs the posted work, so the confirm popup is in the window
        // before its button is looked up.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ann.getWindow().getDecorView().findViewById(fast.im.app.R.id.popup_confirm).performClick();
        // Both must hold: the toast shows the request left the app, and the uid seen by u6 shows
        // it arrived from u1.
        ServerRule.waitFor(() -> "Friend request sent".equals(ShadowToast.getTextOfLatestToast()) && "u1".equals(from[0]));
    }

    @Test
    public void aTextMessageIsOfferedForCopyAndCopied() throws Exception {
        server.connectIm("u1", true);
        SingleChatActivity ann = open("u2", "Bob");
        send(ann, "copy me");
        ServerRule.waitFor(() -> !ann.messages.isEmpty() && "copy me".equals(text(ann, last(ann))));
        java.util.List<String> items = actions(ann, last(ann));
        // The copy item is found by its string rather than by a fixed index, so a reordered menu
        // still works; a missing item gives -1, which makes clickAction fail.
        clickAction(ann, items.indexOf(ann.getString(R.string.chat_action_copy)));
        ClipboardManager clipboard = ann.getSystemService(ClipboardManager.class);
        // The clipboard's first item must hold exactly the message text.
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aTypedMessageGoesOnSendAndItsLongPressMenuRecallsIt() throws Exception {
        server.connectIm("u1", true);
        android.app.Activity starter = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        SingleChatActivity.start(starter, "u3", "Cid", "");
        // Host.start is used instead of launch, so this test does not itself wait on firstLoadDone
        // before typing.
        SingleChatActivity ann = (SingleChatActivity) Host.start(org.robolectric.Shadows.shadowOf(starter).getNextStartedActivity());
        Host.type("bottom_input_edt", "typed hi"); // the field takes the focus: the send button shows
        Host.tap("bottom_send_iv");
        // A non-null server message id is taken as the acknowledgement; the recall is only
        // attempted after it.
        ServerRule.waitFor(() -> !ann.messages.isEmpty() && ann.messages.get(last(ann)).getsMsgId() != null);
        // The fingerprint is kept because the recalled message leaves messages, so its position
        // can no longer identify it.
        String fp = ann.messages.get(last(ann)).getFp();
        Host.press("typed hi");
        Host.tap(ann.getString(R.string.chat_action_recall));
        // Both the list entry and any view showing the text must be gone.
        ServerRule.waitFor(() -> ann.messages.stream().noneMatch(m -> m.getFp().equals(fp)) && Host.find(ann.getWindow().getDecorView(), "typed hi") == null);
        // A TYPE_RECALL notice must then appear in the list.
        ServerRule.waitFor(() -> ann.messages.stream().anyMatch(m -> m.getMessageType() == MsgBean.TYPE_RECALL));
        assertEquals(0, unnamed.ConversationManager.getInstance().getUnreadCount("u1", "u3")); // the user's own recall notice is not unread
    }

    /** Bob sends count messages to Ann and waits for their acks; the sent messages, oldest first. */
    private static java.util.List<MsgBean> fromBob(ImClient bob, int count) {
        java.util.List<MsgBean> sent = new java.util.ArrayList<>();
        for (int i = 0; i < count; i++) {
            MsgBean m = MsgBean.obtainTextMsg("u1", 0, TextMsgContent.obtain("m" + i));
            // Send times are spaced one second apart from a fixed base, e.g. m3 gets base + 3000
            // ms, so the history has a fixed order and any message can be targeted by its time.
            m.setLocalSendTime(1_700_000_000_000L + i * 1000L);
            bob.send(m);
            sent.add(m);
        }
        // Only the last message's status is awaited; a count of zero would make get(-1) throw
        // inside the wait.
        ServerRule.waitFor(() -> sent.get(count - 1).getSendStatus() == MsgBean.STATUS_SENT);
        return sent;
    }

    /** Connects Ann's app client and waits until the messages that waited for her are in her store. */
    private void connectAnn(MsgBean lastSent) throws Exception {
        server.connectIm("u1", true);
        // Finding the last fingerprint in u1's store is the sign that the backlog has arrived; the
        // earlier messages are not checked one by one.
        ServerRule.waitFor(() -> unnamed.ChatMessageManager.getInstance().find("u1", lastSent.getFp()) != null);
    }

    @Test
    public void opensAtAGivenMessageFarBackInTheHistory() throws Exception {
        ImClient bob = server.connectIm("u3", false);
        // 45 messages from u3; the target m3 is 41 messages older than the newest.
        java.util.List<MsgBean> sent = fromBob(bob, 45);
        connectAnn(sent.get(44));
        MsgBean target = sent.get(3);
        // startAtPosition passes the target's fingerprint and send time, so the chat opens its
        // list at that message rather than at the newest one.
        SingleChatActivity ann = launch(SingleChatActivity.class, c -> SingleChatActivity.startAtPosition(c, "u3", "Cid", "", target.getFp(), target.getLocalSendTime()));
        RecyclerView list = ann.findViewById(R.id.chat_rv);
        ServerRule.waitFor(() -> !ann.messages.isEmpty() && ann.messages.get(0).getFp().equals(target.getFp()) && list.getChildCount() > 0);
        // The target must be both the first message in the list and the first visible row.
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        list.scrollToPosition(41);
        // loadMsgs is called directly with the current oldest message as the anchor, instead of a
        // pull gesture being simulated, to load the page before it.
        ann.loadMsgs(false, ann.messages.get(0)); // older ones on pull
        // Success means m0, the oldest message of all, is now at the head of the list.
        ServerRule.waitFor(() -> ann.messages.get(0).getFp().equals(sent.get(0).getFp()));
    }

    @Test
    public void onlyOwnMessagesAreOfferedForRecallAndTheRecallReachesThePeer() throws Exception {
        ImClient bob = server.connectIm("u4", false);
        // A single message from u4 gives the chat one foreign row ahead of u1's own.
        MsgBean his = fromBob(bob, 1).get(0);
        connectAnn(his);
        SingleChatActivity ann = open("u4", "Dan");
        ServerRule.waitFor(() -> !ann.messages.isEmpty() && ann.messages.get(last(ann)).getFp().equals(his.getFp()));
        send(ann, "oops");
        ServerRule.waitFor(() -> text(ann, last(ann)).equals("oops") && ann.messages.get(last(ann)).getsMsgId() != null);

        // After u1's send, last(ann) - 1 is u4's message, and its menu must not offer recall.
        assertTrue(!actions(ann, last(ann) - 1).contains(ann.getString(R.string.chat_action_recall)));
        // The first popup is closed so that the next long-press opens a fresh one, and rv_actions
        // holds that popup's items.
        ann.dismissMsgPopup();
        java.util.List<String> own = actions(ann, last(ann));
        assertTrue(own.contains(ann.getString(R.string.chat_action_recall)));

        String fp = ann.messages.get(last(ann)).getFp();
        clickAction(ann, own.indexOf(ann.getString(R.string.chat_action_recall)));
        ServerRule.waitFor(() -> ann.messages.stream().noneMatch(m -> m.getFp().equals(fp)));
        // The recalled message is also gone from u1's store, not just from the list.
        assertEquals(null, unnamed.ChatMessageManager.getInstance().find("u1", fp));

        // refused starts at 0 and is set to -1 on success or to the failure code, so the wait
        // below ends on either outcome.
        int[] refused = {0};
        // The recall of u4's message goes straight through ChatHistoryManager, past the menu that
        // would not offer it.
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
        // 403 shows that the server itself refuses to recall another user's message.
        assertEquals(403, refused[0]);
    }

    @Test
    public void aDeletedMessageLeavesTheListAndDoesNotComeBack() throws Exception {
        ImClient bob = server.connectIm("u5", false);
        java.util.List<MsgBean> sent = fromBob(bob, 2);
        connectAnn(sent.get(1));
        SingleChatActivity ann = open("u5", "Eve");
        ServerRule.waitFor(() -> ann.msgFpMap.containsKey(sent.get(1).getFp()));
        // The older of the two messages is located by fingerprint, since other rows may come
        // before it in the list.
        java.util.List<String> items = actions(ann, ann.messages.indexOf(ann.messages.stream().filter(m -> m.getFp().equals(sent.get(0).getFp())).findFirst().get()));
        clickAction(ann, items.indexOf(ann.getString(R.string.chat_action_delete)));
        // Delete asks for confirmation in a popup; confirming must remove the entry from msgFpMap
        // at once, which the next line checks without waiting.
        ann.getWindow().getDecorView().findViewById(fast.im.app.R.id.popup_confirm).performClick();
        assertTrue(!ann.msgFpMap.containsKey(sent.get(0).getFp()));
        ServerRule.waitFor(() -> unnamed.ChatMessageManager.getInstance().find("u1", sent.get(0).getFp()) == null); // the server has deleted it
        unnamed.ChatMessageManager.getInstance().delete("u1", sent.get(1).getFp()); // the server gives it back, not the deleted one

        // Reopening the chat loads it anew: the second message comes back, and the deleted first
        // one must not.
        SingleChatActivity again = open("u5", "Eve");
        ServerRule.waitFor(() -> again.msgFpMap.containsKey(sent.get(1).getFp()));
        assertTrue(!again.msgFpMap.containsKey(sent.get(0).getFp()));
    }

    @Test
    public void thePeersOnlineStateShowsInTheHeader() throws Exception {
        server.connectIm("u1", true);
        unnamed.FriendStatusManager.getInstance().update(false, "u2", ""); // an earlier test may have left Bob on line
        SingleChatActivity ann = open("u2", "Bob");
        // The peer is offline, so the online indicator is hidden right after the chat opens.
        assertEquals(android.view.View.GONE, ann.findViewById(R.id.online_iv).getVisibility());
        server.connectAs("u2");
        // Connecting u2 must make the indicator visible in the already open header, without
        // reopening the chat.
        ServerRule.waitFor(() -> ann.findViewById(R.id.online_iv).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void aFriendOnLineBeforeTheStartShowsOnLineWhenHisChatOpens() throws Exception {
        unnamed.FriendStatusManager.getInstance().update(false, "u2", ""); // an earlier test may have left Bob on line
        ContactDaoManager.getInstance().deleteFriend("u1", "u2"); // the start's contact sync brings him back
        server.connectAs("u2");
        // The whole app is started from its launcher Intent rather than from a single chat screen.
        Host.start(Host.launcherIntent());
        ServerRule.waitFor(() -> ContactDaoManager.getInstance().getFriend("u1", "u2") != null);
        Host.tap("Contacts");
        Host.tap("Bob");
        // No wait here: because u2 was online before the start, the indicator must be visible as
        // soon as the chat opens from Contacts.
        assertEquals(android.view.View.VISIBLE, Host.top().findViewById(R.id.online_iv).getVisibility());
    }

    @Test
    public void theTranslateEntryOfAChatOpensItsTranslateSettings() throws Exception {
        AppConfig.translateEnabled = false; // as before the server's answer: u1's role may translate
        Host.start(Host.launcherIntent());
        Host.tap("Contacts");
        ServerRule.waitFor(() -> Host.find(Host.top().getWindow().getDecorView(), "Bob") != null);
        Host.tap("Bob");
        // The translate entry is waited for, since it is hidden while translation is off.
        ServerRule.waitFor(() -> Host.top().findViewById(R.id.bottom_menu_translate_iv).getVisibility() == android.view.View.VISIBLE);
        Host.tap("bottom_menu_translate_iv");
        assertTrue(Host.top() instanceof TranslateSettingActivity);
        // The settings screen receives the chat id in the mChatId extra.
        assertEquals("u2", Host.top().getIntent().getStringExtra("mChatId"));
    }

    @Test
    public void typingAtOffersMeAndThePeerAndThePickGoesIntoTheText() throws Exception {
        SingleChatActivity ann = open("u2", "Bob");
        EditText input = ann.findViewById(R.id.bottom_input_edt);
        input.getText().append("hi ");
        // The text and the @ go in as two separate edits, so the @ is typed after existing text.
        input.getText().append("@");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView members = ann.getWindow().getDecorView().findViewById(R.id.rv_members);
        // Two candidates are offered: the user and the peer.
        ServerRule.waitFor(() -> members.getChildCount() == 2);
        // The second row is the peer; picking it must put @Bob and a trailing space where the @
        // was.
        members.getChildAt(1).performClick();
        ServerRule.waitFor(() -> input.getText().toString().equals("hi @Bob "));
    }

    @Test
    public void theFileHelperSendsToMyself() throws Exception {
        server.connectIm("u1", true);
        // The file-helper chat uses u1's own id as its chat id.
        FileHelperChatActivity me = launch(FileHelperChatActivity.class, c -> FileHelperChatActivity.startFileHelper(c, "u1", "File helper", ""));
        send(me, "note to self");
        ServerRule.waitFor(() -> !me.messages.isEmpty() && me.messages.get(last(me)).getSendStatus() == MsgBean.STATUS_SENT);
        assertEquals("note to self", text(me, last(me)));
        // The sent message must also be in u1's store under the chat from u1 to u1.
        assertTrue(unnamed.ChatMessageManager.getInstance().getMessages("u1", "u1", 0, 10).stream().anyMatch(m -> m.getFp().equals(me.messages.get(last(me)).getFp())));
    }

    /** Bob's message of this type and content, once it is in Ann's open chat. */
    private static MsgBean fromBob(ImClient bob, SingleChatActivity ann, int type, String content) {
        // A text message is built only for its addressing and fingerprint; its type and raw
        // content are overwritten next.
        MsgBean m = MsgBean.obtainTextMsg("u1", 0, TextMsgContent.obtain(""));
        m.setMessageType(type);
        m.setContent(content);
        bob.send(m);
        // Waits for both the map entry and a bound row, since the callers read the row's views
        // right after.
        ServerRule.waitFor(() -> ann.msgFpMap.containsKey(m.getFp()) && row(ann, m) != null);
        return m;
    }

    private static int at(ChatActivity<?> chat, MsgBean msg) {
        // Finds the message by fingerprint and returns its index; a message absent from the list
        // gives -1, as long as the list holds no null entries.
        return chat.messages.indexOf(chat.messages.stream().filter(m -> m.getFp().equals(msg.getFp())).findFirst().orElse(null));
    }

    @SuppressWarnings("unchecked")
    private static <T> T row(ChatActivity<?> chat, MsgBean msg) {
        // Returns the view holder bound at the message's current position, cast to the caller's
        // type; it is null while that row is not laid out.
        return (T) ((RecyclerView) chat.findViewById(R.id.chat_rv)).findViewHolderForAdapterPosition(at(chat, msg));
    }

    @Test
    public void aVoiceNoteBeingPlayedFillsItsWaveformUntilItsEnd() throws Exception {
        String url = server.server.url() + "/files/1/voice.amr";
        // The shadow player is told this URL lasts 3000 ms and needs no preparation time, so
        // playback runs on the simulated clock.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ImClient bob = server.connectIm("u3", false);
        server.connectIm("u1", true);
        SingleChatActivity ann = open("u3", "Cid");
        // The content names the voice file's URL and a length of 3.
        MsgBean voice = fromBob(bob, ann, MsgBean.TYPE_VOICE, "{\"name\":\"" + url + "\",\"length\":3}");

        ((MessageVoiceHolder) row(ann, voice)).longClickArea.performClick();
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS); // a second and more of its three
        AudioPlayingView wave = ((MessageVoiceHolder) row(ann, voice)).waveView;
        assertTrue(wave.playing);
        // The expected filled count is a third of the pointers by integer division, e.g. 12 for 36
        // pointers.
        assertEquals(wave.pointerCount / 3, wave.playedCount);
        // Another 2000 ms takes playback past its 3000 ms end, so playing must be off.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertTrue(!((MessageVoiceHolder) row(ann, voice)).waveView.playing);
    }

    @Test
    public void aDiceFromThePeerRollsThenShowsItsResultAndIsNotOfferedForSelect() throws Exception {
        ImClient bob = server.connectIm("u6", false);
        server.connectIm("u1", true);
        SingleChatActivity ann = open("u6", "Fay");
        MsgBean dice = fromBob(bob, ann, MsgBean.TYPE_GAME_STICKERS, "{\"type\":2,\"result\":\"5\"}");

        // While rolling, the sticker's background is an AnimationDrawable.
        assertTrue(((MessageGameStickersHolder) row(ann, dice)).stickerView.getBackground() instanceof AnimationDrawable);
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        MessageGameStickersHolder game = row(ann, dice);
        // After 1600 ms the roll has ended, and the image must come from dice_5, matching the
        // result in the content.
        assertEquals(R.drawable.dice_5, org.robolectric.Shadows.shadowOf(game.stickerView.getDrawable()).getCreatedFromResId());
        java.util.List<String> offered = actions(ann, at(ann, dice));
        // The dice message can be forwarded but is not offered for multi-select.
        assertTrue(offered.contains(ann.getString(R.string.chat_action_forward)) && !offered.contains(ann.getString(R.string.chat_action_multi_select)));
    }

    @Test
    public void aDiceFromTheEmojiPanelReachesThePeerAndThePanelClosesAgain() throws Exception {
        server.connectIm("u2", false);
        server.connectIm("u1", true);
        SingleChatActivity ann = open("u2", "Bob");
        ann.findViewById(R.id.bottom_emoji_iv).performClick();
        EmojiFragmentAdapter pages = (EmojiFragmentAdapter) ((ViewPager2) ann.findViewById(R.id.vp)).getAdapter();
        ServerRule.waitFor(() -> pages.likeEmojiFragment != null && pages.likeEmojiFragment.binding != null
                && pages.likeEmojiFragment.binding.rv.findViewHolderForAdapterPosition(4) != null); // the add button, two favourites, the two games
        // Position 4 is the second game, which sends a dice.
        pages.likeEmojiFragment.binding.rv.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Checked in u2's store, so the dice must have reached the peer with type 2 in its
        // content.
        ServerRule.waitFor(() -> unnamed.ChatMessageManager.getInstance().getMessages("u2", "u1", 0, 1).stream()
                .anyMatch(m -> m.getMessageType() == MsgBean.TYPE_GAME_STICKERS && m.getContent().contains("\"type\":2")));

        ann.findViewById(R.id.bottom_emoji_iv).performClick(); // the message area gives the panel's room back
        assertEquals(android.view.View.GONE, ann.findViewById(R.id.emoji_panel_ll).getVisibility());
    }

    @Test
    public void aPlaceTypedInTheLocationPickerReachesThePeerAndItsRowOpensIt() throws Exception {
        server.connectIm("u2", false);
        server.connectIm("u1", true);
        SingleChatActivity ann = open("u2", "Bob");
        ann.findViewById(R.id.bottom_menu_geo_iv).performClick();
        // Robolectric does not pass results between activities, so the picker is built from the
        // captured Intent, and its result is handed back to the chat with receiveResult.
        Intent pick = org.robolectric.Shadows.shadowOf(ann).getNextStartedActivityForResult().intent;
        LocationActivity picker = Robolectric.buildActivity(LocationActivity.class, pick).setup().get();
        picker.mBinding.etName.setText("Blue Cafe");
        picker.mBinding.etAddress.setText("12 Harbour Road");
        picker.mBinding.btSend.performClick();
        org.robolectric.Shadows.shadowOf(ann).receiveResult(pick, org.robolectric.Shadows.shadowOf(picker).getResultCode(),
                org.robolectric.Shadows.shadowOf(picker).getResultIntent());

        ServerRule.waitFor(() -> ann.messages.get(last(ann)).getMessageType() == MsgBean.TYPE_GEO && row(ann, ann.messages.get(last(ann))) != null);
        MsgBean geo = ann.messages.get(last(ann));
        MessageGeoHolder shown = row(ann, geo);
        assertEquals("Blue Cafe", shown.locationNameView.getText().toString());
        assertEquals("12 Harbour Road", shown.locationDetailView.getText().toString());
        ServerRule.waitFor(() -> unnamed.ChatMessageManager.getInstance().find("u2", geo.getFp()) != null); // in Bob's store
        // The peer's stored content equals what u1 sent, so the place arrived unchanged.
        assertEquals(geo.getContent(), unnamed.ChatMessageManager.getInstance().find("u2", geo.getFp()).getContent());

        ServerRule.waitFor(() -> row(ann, geo) != null); // the row as bound now: a reload while Bob's store was awaited binds it anew
        ((MessageGeoHolder) row(ann, geo)).longClickArea.performClick();
        // Clicking the geo row starts LocationActivity, which is built from that captured Intent.
        LocationActivity place = Robolectric.buildActivity(LocationActivity.class, org.robolectric.Shadows.shadowOf(ann).getNextStartedActivity()).setup().get();
        assertEquals("Blue Cafe", place.mBinding.etName.getText().toString());
        // Opened from a message, the picker shows the place and has no send button.
        assertEquals(android.view.View.GONE, place.mBinding.btSend.getVisibility());
    }

    @Test
    public void aSavedFileDownloadsFromTheSavedListAndIsSentToTheChat() throws Exception {
        server.connectIm("u1", true);
        // The permission is granted through the application shadow before the flow begins, so no
        // permission request comes up during it.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO);
        SingleChatActivity ann = open("u3", "Cid");
        ann.findViewById(R.id.bottom_menu_collect_iv).performClick();
        Intent list = org.robolectric.Shadows.shadowOf(ann).getNextStartedActivityForResult().intent;
        CollectActivity saved = Robolectric.buildActivity(CollectActivity.class, list).setup().get();
        // The saved list must hold exactly one file.
        ServerRule.waitFor(() -> saved.mBinding.llFiles.getChildCount() == 1);
        android.view.View item = saved.mBinding.llFiles.getChildAt(0);

        item.findViewById(fast.im.app.R.id.tv_name).performClick();
        CommonFileDetailActivity detail = Robolectric.buildActivity(CommonFileDetailActivity.class,
                org.robolectric.Shadows.shadowOf(saved).getNextStartedActivity()).setup().get();
        // The detail screen shows collect_notes.txt, while the sent message is named notes.txt;
        // the two names are checked separately.
        assertEquals("collect_notes.txt", detail.mBinding.tvFileName.getText().toString());
        detail.mBinding.btDownload.performClick();
        // The download has finished once the progress label reads Open.
        ServerRule.waitFor(() -> "Open".contentEquals(detail.mBinding.tvDownloadProgress.getText()));

        // Send on the same item sets the saved list's result, which is then delivered to the chat
        // by hand.
        item.findViewById(fast.im.app.R.id.tv_send).performClick();
        org.robolectric.Shadows.shadowOf(ann).receiveResult(list, org.robolectric.Shadows.shadowOf(saved).getResultCode(),
                org.robolectric.Shadows.shadowOf(saved).getResultIntent());
        ServerRule.waitFor(() -> ann.messages.get(last(ann)).getMessageType() == MsgBean.TYPE_FILE
                && ann.messages.get(last(ann)).getSendStatus() == MsgBean.STATUS_SENT);
        // File message content is JSON, and its name field holds the file name.
        assertEquals("notes.txt", com.google.gson.JsonParser.parseString(ann.messages.get(last(ann)).getContent()).getAsJsonObject().get("name").getAsString());
    }

    private static int last(ChatActivity<?> chat) {
        // Index of the newest message; an empty list gives -1, so callers wait for a non-empty
        // list first.
        return chat.messages.size() - 1;
    }

    /** Long-presses the row and gives the texts of the actions offered. */
    static java.util.List<String> actions(ChatActivity<?> chat, int position) {
        RecyclerView list = chat.findViewById(R.id.chat_rv);
        // The row may not be laid out yet, so the helper waits for its holder.
        ServerRule.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        (row.findViewById(R.id.area_long_click) != null ? row.findViewById(R.id.area_long_click) : row.findViewById(R.id.item_message_image_iv)).performLongClick();
        // Idling lets the popup be shown before its list is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView pop = chat.getWindow().getDecorView().findViewById(R.id.rv_actions);
        java.util.List<String> texts = new java.util.ArrayList<>();
        // Only laid-out children are read, so texts holds the offered actions in display order,
        // and their indexes are the ones clickAction expects.
        for (int i = 0; i < pop.getChildCount(); i++) {
            texts.add(((TextView) pop.getChildAt(i).findViewById(R.id.tv_text)).getText().toString());
        }
        return texts;
    }

    /**
     * Clicks the action at index in the popup that actions opened; index -1 makes getChildAt
     * return null, so the click throws.
     */
    static void clickAction(ChatActivity<?> chat, int index) {
        RecyclerView pop = chat.getWindow().getDecorView().findViewById(R.id.rv_actions);
        pop.getChildAt(index).performClick();
        // Idling runs the work the click posted before the caller checks its effect.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
