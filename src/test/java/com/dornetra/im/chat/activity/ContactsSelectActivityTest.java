/*
 * Tests the contact picker that forwards messages, sends contact cards and shares images. Before
 * each test, u1 and u2 are both connected, u1's local contacts are wiped and re-synced from the
 * server, and each test opens the picker with the extras its mode reads. A test taps sections and
 * rows, confirms in the popup, then reads what u2 received. Counts of u2's messages are taken
 * before each action and received skips that many, so only new arrivals are checked even though
 * the store keeps data from earlier tests. The group send interval that one test changes is reset
 * after every test.
 */
package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.im.chat.R;
import com.dornetra.imsdk.contact.activity.ContactDetailActivity;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.model.ContactEntity;
import com.dornetra.imsdk.netty.model.MergeForwardMessage;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.TextMsgContent;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fast.im.app.ServerRule;
import unnamed.AccountManager;
import unnamed.ChatHistoryManager;
import unnamed.ChatMessageManager;
import unnamed.ContactSyncHelper;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class ContactsSelectActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    @Before
    public void signInBoth() throws Exception {
        // Both accounts are online, so u2 receives what u1 forwards.
        server.connectIm("u2", false);
        server.connectIm("u1", true);
        // the local store outlives a test: start each from no contacts, then those the server gives
        ContactDaoManager.getInstance().replaceAll("u1", new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        // Re-syncing after the wipe gives each test the server's contact list, with no entries
        // left over from other tests.
        ContactSyncHelper.sync();
        // The sync completes asynchronously; the wait ends once u1 has two group pages stored.
        ServerRule.waitFor(() -> ContactDaoManager.getInstance().getGroupPages("u1").size() == 2);
    }

    @After
    public void noSendInterval() {
        // failedTargetsCanBeViewedAndLeftOut sets an interval of 60; resetting it keeps later
        // group sends from being refused as too fast.
        AccountManager.getInstance().setGroupMessageInterval(0);
    }

    /** A text message from u1 to u3, once the server has it. */
    private static MsgBean sent(String text) {
        MsgBean msg = MsgBean.obtainTextMsg("u3", 0, TextMsgContent.obtain(text));
        ChatHistoryManager.getInstance().sendMessage(msg);
        // Waiting for STATUS_SENT means the message is stored as sent before any test forwards its
        // fp.
        ServerRule.waitFor(() -> ChatHistoryManager.getInstance().getMessage("u3", msg.getFp()).getSendStatus() == MsgBean.STATUS_SENT);
        return msg;
    }

    private static ContactsSelectActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsSelectActivity.class).putExtras(extras);
        ContactsSelectActivity screen = Robolectric.buildActivity(ContactsSelectActivity.class, intent).setup().get();
        // Rows are tapped only after loadedPartCount reaches 3; tapping earlier could miss rows
        // that are not yet loaded.
        ServerRule.waitFor(() -> screen.loadedPartCount == 3);
        return screen;
    }

    private static boolean hasText(View v, String text) {
        // contentEquals needs the whole text to match, so "Bob" does not match a row reading
        // "Bobby".
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        // The search goes depth first through child views, and a view that is not a group ends the
        // loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the list row showing text (a section title opens the section). */
    private static void tap(RecyclerView list, String text) {
        // Exact sizes of 1080 by 5000 make the list lay out its rows; an unmeasured RecyclerView
        // has no children, and rows below 5000 pixels are not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // A missing row, or a section left closed, fails here instead of surfacing later as a
        // wrong count.
        throw new AssertionError("no row " + text);
    }

    /** The popup on top of the screen. */
    private static View popup(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The helper takes the newest popup to be the content view's last child.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static void confirm(ContactsSelectActivity screen) {
        screen.rightTextView.performClick();
        popup(screen).findViewById(R.id.tv_confirm).performClick();
    }

    /** u2's messages in the chat with peer (u1, or a group), oldest first, from the skip-th on. */
    private static List<MsgBean> received(String peer, int skip) {
        // Messages are read from u2's side, where peer "u1" is the one-to-one chat with u1; at
        // most 1000 are read.
        List<MsgBean> all = ChatMessageManager.getInstance().getMessages("u2", peer, 0, 1000);
        // Math.min keeps subList valid when skip exceeds the list: skipping 5 of 3 gives an empty
        // list rather than an exception.
        return all.subList(Math.min(skip, all.size()), all.size());
    }

    private static int count(String peer) {
        return received(peer, 0).size();
    }

    private static String text(MsgBean msg) {
        return TextMsgContent.from(msg.getContent()).getContent();
    }

    @Test
    public void forwardsOneMessageToAFriendAndAGroup() {
        MsgBean msg = sent("see you at nine");
        // Counts are taken before sending so that received can skip older messages: with 4 earlier
        // messages from u1, the forwarded one is index 0 of received("u1", 4).
        int fromU1 = count("u1");
        int inG1 = count("g1");
        Intent extras = new Intent().putExtra("chatId", "u3").putExtra("msgFp", msg.getFp()).putExtra("isGroupMsg", false);
        ContactsSelectActivity screen = open(extras);
        assertEquals("Forward to", screen.titleView.getText().toString());
        // A section title, shown with its count, opens that section; Bob is only tappable once
        // Work is open.
        tap(screen.mBinding.recList, "Work (2)");
        tap(screen.mBinding.recList, "Bob");
        tap(screen.mBinding.recList, "Groups (2)");
        tap(screen.mBinding.recList, "Team");
        // A friend and a group both count toward the label, giving "Done(2)".
        assertEquals("Done(2)", screen.rightTextView.getText().toString());
        confirm(screen);

        ServerRule.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Forwarded", ShadowToast.getTextOfLatestToast());
        // Both arrivals are awaited because the two targets are sent to separately.
        ServerRule.waitFor(() -> received("u1", fromU1).size() == 1 && received("g1", inG1).size() == 1);
        assertEquals("see you at nine", text(received("u1", fromU1).get(0)));
        assertEquals("see you at nine", text(received("g1", inG1).get(0)));
        // the sender keeps its copies, sent
        assertEquals(MsgBean.STATUS_SENT, ChatMessageManager.getInstance().getMsgBean("g1").getSendStatus());
    }

    @Test
    public void forwardsSeveralMessagesOneByOneOrMergedIntoAChatRecord() {
        ArrayList<String> fps = new ArrayList<>(Arrays.asList(sent("first").getFp(), sent("second").getFp()));
        int fromU1 = count("u1");
        // The fps go in msgFpList, and action 275 is passed exactly as given.
        Intent extras = new Intent().putExtra("action", 275).putExtra("chatId", "u3").putExtra("msgFpList", fps);
        ContactsSelectActivity oneByOne = open(extras);
        tap(oneByOne.mBinding.recList, "Work (2)");
        tap(oneByOne.mBinding.recList, "Bob");
        confirm(oneByOne);
        ServerRule.waitFor(() -> received("u1", fromU1).size() == 2);
        assertEquals(Arrays.asList("first", "second"), Arrays.asList(text(received("u1", fromU1).get(0)), text(received("u1", fromU1).get(1))));

        // putExtra changes extras in place, so the merged run reuses the action, chat and fps,
        // with isMergeMsg added.
        ContactsSelectActivity merged = open(extras.putExtra("isMergeMsg", true));
        tap(merged.mBinding.recList, "Work (2)");
        tap(merged.mBinding.recList, "Bob");
        confirm(merged);
        // The count of three from fromU1 is the two single forwards plus the one merged record.
        ServerRule.waitFor(() -> received("u1", fromU1).size() == 3);
        MsgBean record = received("u1", fromU1).get(2);
        assertEquals(MsgBean.TYPE_FORWARD, record.getMessageType());
        MergeForwardMessage bundle = MergeForwardMessage.from(record.getContent());
        // Index 1 of the merged bundle is the second of the two forwarded messages.
        assertEquals("Chat history of Ann and Cid", bundle.getTitle());
        assertEquals("second", text(bundle.getMsgBeans().get(1)));
        ServerRule.waitFor(merged::isFinishing);
    }

    @Test
    public void recommendsAFriendAsAContactCard() {
        int inG1 = count("g1");
        // The picker is reached from the profile's recommend action, so it gets exactly the extras
        // the profile sets.
        ContactDetailActivity profile = ChatActivityTest.launch(ContactDetailActivity.class, c -> ContactDetailActivity.start(c, "u4"));
        ServerRule.waitFor(() -> "Dan".contentEquals(profile.mBinding.tvName.getText()));
        profile.mBinding.tvRecommend.performClick();
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(ContactsSelectActivity.class.getName(), pick.getComponent().getClassName());
        ContactsSelectActivity screen = open(pick);
        tap(screen.mBinding.recList, "Groups (2)");
        tap(screen.mBinding.recList, "Team");
        screen.rightTextView.performClick();
        // The confirm popup previews the card with the friend's name before anything is sent.
        assertTrue(hasText(popup(screen), "[Contact card] Dan"));
        popup(screen).findViewById(R.id.tv_confirm).performClick();

        ServerRule.waitFor(() -> received("g1", inG1).size() == 1);
        MsgBean card = received("g1", inG1).get(0);
        assertEquals(MsgBean.TYPE_CARD, card.getMessageType());
        // The card content is JSON, and its nickName field holds the recommended friend's name.
        assertEquals("Dan", JsonParser.parseString(card.getContent()).getAsJsonObject().get("nickName").getAsString());
        ServerRule.waitFor(screen::isFinishing);
        assertEquals("Sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesAQrImage() throws Exception {
        // An 8 by 8 PNG is written to the cache dir and passed to the picker as qrPath.
        File qr = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(qr)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int fromU1 = count("u1");
        ContactsSelectActivity screen = open(new Intent().putExtra("action", 0).putExtra("qrPath", qr.getPath()));
        tap(screen.mBinding.recList, "Work (2)");
        tap(screen.mBinding.recList, "Bob");
        confirm(screen);

        ServerRule.waitFor(screen::isFinishing);
        ServerRule.waitFor(() -> received("u1", fromU1).size() == 1);
        MsgBean image = received("u1", fromU1).get(0);
        assertEquals(MsgBean.TYPE_IMAGE, image.getMessageType());
        // The image reaches u2 as a server URL under /files/, so the local file was uploaded
        // before the message was sent.
        assertTrue(image.getFilePath().startsWith(server.server.url() + "/files/"));
    }

    @Test
    public void failedTargetsCanBeViewedAndLeftOut() {
        // a friend the server no longer knows as one, and a group u1 (a plain member) sent to a moment ago
        ContactDaoManager.getInstance().insertOrReplace("u1", new ContactEntity("u6", "u6", "Fay", "", "", "", "", 0, ""));
        // With an interval of 60 and g2 just sent to, a new send to that group is refused as too
        // fast, which the error list later shows for "Club".
        AccountManager.getInstance().setGroupMessageInterval(60);
        UserManager.getInstance().updateLastTime("g2", System.currentTimeMillis());
        MsgBean msg = sent("hi");
        int fromU1 = count("u1");
        ContactsSelectActivity screen = open(new Intent().putExtra("chatId", "u3").putExtra("msgFp", msg.getFp()));
        tap(screen.mBinding.recList, "My friends (2)");
        tap(screen.mBinding.recList, "Fay");
        tap(screen.mBinding.recList, "Work (2)");
        tap(screen.mBinding.recList, "Bob");
        tap(screen.mBinding.recList, "Groups (2)");
        tap(screen.mBinding.recList, "Club");
        confirm(screen);
        // The popup offers "Continue" once some targets fail, and the wait covers the server's
        // replies.
        ServerRule.waitFor(() -> hasText(popup(screen), "Continue"));

        // Here tv_cancel opens the failure list instead of closing the popup, which stays in place
        // for the later confirm.
        popup(screen).findViewById(R.id.tv_cancel).performClick();
        Intent list = shadowOf(screen).getNextStartedActivity();
        ForwardErrorActivity errors = Robolectric.buildActivity(ForwardErrorActivity.class, list).setup().get();
        RecyclerView rv = errors.mBinding.rv;
        // measure and layout give the error list the two rows the test reads.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        assertEquals(2, rv.getChildCount());
        assertTrue(hasText(rv.getChildAt(0), "Fay") && hasText(rv.getChildAt(0), "Not your friend"));
        assertTrue(hasText(rv.getChildAt(1), "Club") && hasText(rv.getChildAt(1), "You are sending too fast in this group"));

        // Confirming sends only to the targets that did not fail, which leaves u2 alone in
        // selectedNodes.
        popup(screen).findViewById(R.id.tv_confirm).performClick();
        ServerRule.waitFor(screen::isFinishing);
        ServerRule.waitFor(() -> received("u1", fromU1).size() == 1);
        assertEquals(1, screen.selectedNodes.size());
        assertEquals("u2", screen.selectedNodes.get(0).getPeerUid());
    }

    @Test
    public void searchFindsFriendsAndGroupsAndChipsUndoTheChoice() {
        ContactsSelectActivity screen = open(new Intent().putExtra("action", 276).putExtra("recommendId", "u4").putExtra("recommendName", "Dan"));
        screen.mBinding.contactSearchEdt.setText("Eve");
        assertEquals(0, screen.searchResults.size()); // disabled friends are not offered
        // "Te" matches Team, and the search list replaces the main list while there is search
        // text.
        screen.mBinding.contactSearchEdt.setText("Te");
        assertEquals(View.VISIBLE, screen.mBinding.recListSearch.getVisibility());
        assertEquals(View.GONE, screen.mBinding.recList.getVisibility());
        tap(screen.mBinding.recListSearch, "Team");
        assertEquals(View.VISIBLE, screen.mBinding.areaSelectRv.getVisibility());
        assertEquals("Done(1)", screen.rightTextView.getText().toString());

        RecyclerView chips = screen.mBinding.rvSelected;
        chips.measure(0, 0);
        chips.layout(0, 0, 1000, 200);
        // Deleting the only chip clears the selection, so the chip area hides and the label loses
        // its count.
        chips.getChildAt(0).findViewById(R.id.bt_delete).performClick();
        assertEquals(View.GONE, screen.mBinding.areaSelectRv.getVisibility());
        assertEquals("Done", screen.rightTextView.getText().toString());
        screen.mBinding.contactSearchEdt.setText("");
        assertEquals(View.VISIBLE, screen.mBinding.recList.getVisibility());
    }

    @Test
    public void nothingChosenOrAMissingMessageIsRefused() {
        ContactsSelectActivity screen = open(new Intent().putExtra("action", 276).putExtra("recommendId", "u4").putExtra("recommendName", "Dan"));
        // With nothing picked the confirm text is disabled, and clicking it adds no popup.
        assertFalse(screen.rightTextView.isEnabled());
        ViewGroup content = screen.findViewById(android.R.id.content);
        int before = content.getChildCount();
        screen.rightTextView.performClick();
        assertEquals(before, content.getChildCount()); // no confirm popup

        Intent missing = new Intent(RuntimeEnvironment.getApplication(), ContactsSelectActivity.class)
                .putExtra("chatId", "u3").putExtra("msgFp", "no-such-fp");
        // The screen is built directly, without waiting for loadedPartCount, because a missing fp
        // ends it during setup.
        ContactsSelectActivity gone = Robolectric.buildActivity(ContactsSelectActivity.class, missing).setup().get();
        assertTrue(gone.isFinishing());
        // The toast is posted to the main looper, so the looper is idled before the toast is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("The message to forward could not be found", ShadowToast.getTextOfLatestToast());
    }
}
