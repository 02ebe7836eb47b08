/*
 * Starts the app from its launcher intent through Host as u1 and checks the home screen's tabs,
 * badges and chat list, and how server pushes and notification intents move between screens. Other
 * users act through IM clients from connectIm and connectAs, while server.server changes server
 * state directly, such as notices, friend requests, authorities and password checks. Most steps
 * poll with ServerRule.waitFor, since pushes and syncs arrive later. shown and shownTimes search
 * the top window's views, and badge reads a bottom-bar badge of the navigation fragment.
 */
package com.dornetra.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dornetra.base.view.web.WebViewActivity;
import com.dornetra.im.chat.activity.FileHelperChatActivity;
import com.dornetra.im.chat.activity.GroupChatActivity;
import com.dornetra.im.chat.activity.SingleChatActivity;
import com.dornetra.im.fragment.DiscoveryFragment;
import com.dornetra.im.mine.activity.OriginPwdActivity;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.fragment.FriendFragment;
import com.dornetra.imsdk.db.ImDbHelper;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.TextMsgContent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import fast.im.app.Host;
import fast.im.app.R;
import fast.im.app.ServerRule;
import unnamed.ConversationManager;
import unnamed.ImClient;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    @Before
    public void device() {
        // the permissions are held, so no permission popups come first; the local store and the
        // utility library's preferences (the sync times) outlive a test
        SPUtils.getInstance().clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(true);
        // Only u1's rows are deleted from these tables, so each test's sync starts from an empty
        // store for the app's user.
        for (String table : new String[]{"conversation", "message", "friend_apply"}) {
            ImDbHelper.getInstance().getWritableDatabase().delete(table, "owner = ?", new String[]{"u1"});
        }
    }

    private MainActivity start(Intent intent) {
        MainActivity main = (MainActivity) Host.start(intent);
        // Waiting for the IM connection means pushes sent afterwards reach the running app.
        ServerRule.waitFor(() -> ImClient.getInstance().isConnected());
        return main;
    }

    private static View shown(String text) {
        // Returns null when nothing in the top activity's window matches; the tests pass both
        // texts and view id names such as tv_badge.
        return Host.find(Host.top().getWindow().getDecorView(), text);
    }

    private static int shownTimes(View view, String text) {
        // Counts every TextView whose text equals the given one exactly, through all nested
        // groups, so two rows with the same notice give 2.
        int times = view instanceof TextView t && text.contentEquals(t.getText()) ? 1 : 0;
        if (view instanceof android.view.ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                times += shownTimes(group.getChildAt(i), text);
            }
        }
        return times;
    }

    private static String badge(MainActivity main, int id) {
        TextView badge = main.navigationFragment.requireView().findViewById(id);
        // A hidden badge reads as "", so "" means no count is shown.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void messageFromAnotherUserShowsInTheListAndOpensItsChat() throws Exception {
        // u2 is connected as another device before u1 signs in, and sends once the home screen
        // runs.
        ImClient bob = server.connectIm("u2", false);
        server.signIn("u1");
        MainActivity main = start(Host.launcherIntent());
        bob.send(MsgBean.obtainTextMsg("u1", 0, TextMsgContent.obtain("hello from Bob")));
        ServerRule.waitFor(() -> shown("hello from Bob") != null);
        assertEquals("1", badge(main, R.id.tv_msg_badge));
        Host.tap("hello from Bob");
        assertTrue(Host.top() instanceof SingleChatActivity);
        assertEquals("u2", Host.top().getIntent().getStringExtra("chatId"));
        Host.back(); // the chat was read: the tab's badge falls
        assertEquals("", badge(main, R.id.tv_msg_badge));

        MsgBean place = MsgBean.obtainTextMsg("u1", 0, TextMsgContent.obtain(""));
        place.setMessageType(MsgBean.TYPE_GEO);
        // A location message's content is JSON; the list is expected to show it only as
        // [Location].
        place.setContent("{\"name\":\"Blue Cafe\",\"address\":\"12 Harbour Road\"}");
        bob.send(place);
        server.connectAs("u6").send(MsgBean.obtainTextMsg("u1", 0, TextMsgContent.obtain("hi from Fay")));
        ServerRule.waitFor(() -> shown("hi from Fay") != null && shown("[Location]") != null); // what is not text is summed up by its kind
        assertNotNull(shown("Fay")); // a stranger's row takes the name on his messages
    }

    @Test
    public void readingTheSystemNoticeClearsItsRowAndTheTabBadge() {
        MainActivity main = start(Host.launcherIntent());
        server.server.pushSystemNotice("u1", "Welcome", "Hello there", null);
        // The server pushes one system notice, which the messages tab's badge counts.
        ServerRule.waitFor(() -> badge(main, R.id.tv_msg_badge).equals("1"));
        Host.tap(main.getString(R.string.home_system_notice));
        // Opening the notice row must mark it read on the server, not only locally.
        ServerRule.waitFor(() -> server.server.unreadSystemNotices("u1") == 0);
        Host.back();
        // tv_badge is an id name: the row's own badge must be gone once back on the list.
        ServerRule.waitFor(() -> shown("tv_badge") == null);
        assertEquals("", badge(main, R.id.tv_msg_badge));
    }

    @Test
    public void tabsSelectReselectAndBack() throws Exception {
        MainActivity main = start(Host.launcherIntent());
        Host.tap("Contacts");
        // Tab index 1 is the contacts and 0 the messages.
        assertEquals(1, main.currentTab);
        assertTrue(main.currentFragment instanceof FriendFragment);
        ServerRule.waitFor(() -> shown("Discovery") != null); // the tab shows once the discovery list has come
        Host.tap("Discovery"); // two entries: the tab's list
        assertTrue(main.currentFragment instanceof DiscoveryFragment);
        Host.tap("Messages");
        Host.tap("Messages"); // reselected: still the messages
        assertEquals(0, main.currentTab);
        Host.tap("Discovery");
        // News is an entry of the discovery list that opens a web page screen.
        Host.tap("News");
        assertTrue(Host.top() instanceof WebViewActivity);
        Host.back();
        Host.back(); // back on the home screen sends the app to the background; the screen stays
        assertFalse(main.isFinishing());
    }

    @Test
    public void theContactsTabOffersTheFileHelperWhileTheServerDoes() throws Exception {
        start(Host.launcherIntent());
        Host.tap("Contacts");
        ServerRule.waitFor(() -> shown("File helper") != null);
        Host.tap("File helper");
        assertTrue(Host.top() instanceof FileHelperChatActivity);
        assertEquals("u1", Host.top().getIntent().getStringExtra("chatId"));
        server.server.setAuthority("u1", "FILEHELPER", false); // the open chat closes, the row goes
        // follow is repeated at each poll until the home screen is on top again.
        ServerRule.waitFor(() -> {
            Host.follow();
            return Host.top() instanceof MainActivity;
        });
        ServerRule.waitFor(() -> shown("File helper") == null);
    }

    @Test
    public void backClosesTheDrawOverAppsPopupFirst() {
        // Undoes device()'s overlay grant, so the draw-over-apps popup shows at start.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity main = start(Host.launcherIntent());
        String tip = main.getString(R.string.float_permission_tip);
        assertNotNull(shown(tip));
        // The first back must close the popup rather than leave the home screen.
        Host.back();
        assertNull(shown(tip));
    }

    @Test
    public void badgesCountUnreadFriendRequestsAsSyncedAndPushed() throws Exception {
        MainActivity main = start(Host.launcherIntent());
        ServerRule.waitFor(() -> badge(main, R.id.tv_apply_badge).equals("1")); // u6's, from the sync
        // A request pushed from u4 adds to the synced one, taking the badge to 2, while the
        // messages badge stays empty.
        server.server.friendApply("u4", "u1");
        ServerRule.waitFor(() -> badge(main, R.id.tv_apply_badge).equals("2"));
        assertEquals("", badge(main, R.id.tv_msg_badge));
    }

    @Test
    public void presenceAndRemovalComeFromIMPushes() throws Exception {
        start(Host.launcherIntent());
        ServerRule.waitFor(() -> ContactDaoManager.getInstance().getFriend("u1", "u2") != null); // the contacts synced
        ImClient bob = server.connectAs("u2");
        // An online status of 1 for u2 in u1's contacts is expected once u2 connects.
        ServerRule.waitFor(() -> ContactDaoManager.getInstance().getOnlineStatus("u1", "u2") == 1);
        bob.send(MsgBean.obtainTextMsg("u1", 0, TextMsgContent.obtain("bye")));
        ServerRule.waitFor(() -> shown("bye") != null);
        server.server.deleteFriend("u2", "u1"); // Bob removes Ann: the friend and the chat go
        ServerRule.waitFor(() -> shown("bye") == null);
        assertNull(ContactDaoManager.getInstance().getFriend("u1", "u2"));
    }

    @Test
    public void aChatPinnedInItsSettingsComesFirst() throws Exception {
        MainActivity main = start(Host.launcherIntent());
        server.connectAs("u2").send(MsgBean.obtainTextMsg("u1", 0, TextMsgContent.obtain("from Bob")));
        ServerRule.waitFor(() -> shown("from Bob") != null);
        server.connectAs("u3").send(MsgBean.obtainTextMsg("u1", 0, TextMsgContent.obtain("from Cid")));
        ServerRule.waitFor(() -> shown("from Cid") != null);
        RecyclerView list = main.currentFragment.requireView().findViewById(R.id.rv_list);
        // Before any pinning, the row of the latest sender, u3, is first.
        assertEquals("Cid", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        Host.tap("from Bob");
        Host.tap("header_more_iv");
        ServerRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the switches listen once the friend has loaded
            // The looper is advanced 600 ms at each poll until the dialog shown on opening the
            // settings is gone.
            return !ShadowDialog.getLatestDialog().isShowing();
        });
        Host.tap("single_top_switch");
        // Pinning sets a pinned time above zero on u2's conversation.
        ServerRule.waitFor(() -> ConversationManager.getInstance().getConversation("u2").getPinnedTime() > 0);
        Host.back();
        Host.back();
        // After backing out of settings and chat, the same list must show u2's row first, above
        // the newer message from u3.
        ServerRule.waitFor(() -> "Bob".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void contactsTabReloadsWhenTheStoreChanges() throws Exception {
        start(Host.launcherIntent());
        Host.tap("Contacts");
        ServerRule.waitFor(() -> shown("Bob") != null);
        server.server.deleteFriend("u1", "u2"); // Ann removes Bob on another device: her contacts sync again
        ServerRule.waitFor(() -> shown("Bob") == null);
    }

    @Test
    public void weakPasswordWarningOnlyWhenTheCheckSaysSo() throws Exception {
        start(Host.launcherIntent()); // signed in without a password, no reset forced
        // Waiting 300 ms first makes the null check mean no warning came, not that it had not come
        // yet.
        Host.settle(300);
        assertNull(shown(RuntimeEnvironment.getApplication().getString(R.string.weak_password_title)));

        // A start with the password 123456 must bring the warning up together with the
        // business_code_95301 resource text.
        start(Host.launcherIntent().putExtra("password", "123456"));
        ServerRule.waitFor(() -> shown("Weak password") != null);
        assertNotNull(shown(RuntimeEnvironment.getApplication().getString(R.string.business_code_95301)));
        Host.tap("Change password");
        assertTrue(Host.top() instanceof OriginPwdActivity);

        server.server.forcePasswordReset("u1", true); // without a password only a forced reset warns, and it can't be put off
        start(Host.launcherIntent());
        ServerRule.waitFor(() -> shown("Weak password") != null);
        // A forced reset shows no Cancel, so the warning can't be dismissed.
        assertNull(shown("Cancel"));
    }

    @Test
    public void notificationIntentForAGroupOpensTheGroupChat() throws Exception {
        start(Host.launcherIntent().putExtra("chatType", "1").putExtra("sessionId", ""));
        assertTrue(Host.top() instanceof MainActivity); // no chat named: the home screen stays

        // With a group session id the home screen opens that group's chat at once.
        Host.start(Host.launcherIntent().putExtra("chatType", "1").putExtra("sessionId", "g1"));
        assertTrue(Host.top() instanceof GroupChatActivity);
        assertEquals("g1", Host.top().getIntent().getStringExtra("chatId"));
    }

    @Test
    public void leavingAGroupReturnsToTheOneHomeScreen() throws Exception {
        MainActivity main = start(Host.launcherIntent());
        Host.launch(Host.launcherIntent().putExtra("chatType", "1").putExtra("sessionId", "g2")); // a notification's tap: the home screen opens the chat
        android.app.Activity chat = Host.top();
        Host.tap("header_more_iv");
        // The group settings have loaded once they list two members.
        ServerRule.waitFor(() -> shown("Members (2)") != null);
        Host.tap("group_quit_tv");
        Host.tap("popup_confirm");
        ServerRule.waitFor(() -> {
            Host.follow();
            return Host.top() instanceof MainActivity;
        });
        assertSame(main, Host.top()); // the chat and its settings closed, no second home screen over them
        // The left chat is destroyed, not only hidden.
        assertTrue(chat.isDestroyed());

        Host.scan(server.server.url() + "/join/g2?from=u3"); // back by the group's link: its chat tells of the leaving once
        Host.tap("join_group_tv");
        ServerRule.waitFor(() -> {
            Host.follow();
            // follow runs at each poll until the joined group's chat is on top with its join
            // notice.
            return Host.top() instanceof GroupChatActivity && shown("You joined the group") != null;
        });
        // Waiting for all answers first means a late second leave notice would be counted too.
        ServerRule.waitForAnswers();
        assertEquals(1, shownTimes(Host.top().getWindow().getDecorView(), "You left the group"));

        Host.back(); // the joined group is in the contacts again, and its home row has its name
        ServerRule.waitFor(() -> ContactDaoManager.getInstance().getGroup("u1", "g2") != null);
        // u3 writes in g2, which puts its row first in the home list, where it must carry the
        // group's name, Club.
        server.connectAs("u3").send(MsgBean.obtainTextMsg("g2", 1, TextMsgContent.obtain("welcome back")));
        ServerRule.waitFor(() -> shown("welcome back") != null);
        RecyclerView list = main.currentFragment.requireView().findViewById(R.id.rv_list);
        assertEquals("Club", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        Host.tap("Contacts");
        ServerRule.waitFor(() -> shown("Bob") != null);
        // The contacts list is scrolled so the group rows further down get laid out.
        Host.scroll("rv_list", true);
        assertNotNull(shown("Club"));
    }

    @Test
    public void aNotifiedMessageOpensItsChatFromTheNotification() throws Exception {
        ImClient bob = server.connectAs("u2");
        start(Host.launcherIntent());
        bob.send(MsgBean.obtainTextMsg("u1", 0, TextMsgContent.obtain("ping")));
        // follow is repeated at each poll until exactly one notification is posted.
        ServerRule.waitFor(() -> {
            Host.follow();
            return Host.notifications().length == 1;
        });
        Host.notification(1);
        assertTrue(Host.top() instanceof SingleChatActivity);
        ServerRule.waitFor(() -> shown("ping") != null);
        // Opening the chat from the notification clears it.
        assertEquals(0, Host.notifications().length);
    }
}
