/*
 * Tests GroupChatManageActivity, reached from GroupChatSettingActivity, reusing the await,
 * confirmPopup and group helpers from that screen's test. As owner u1, one test flips every
 * switch, mutes and unmutes u3 through the picker and the muted list, then checks over raw IM
 * links who may still send. The other test signs in as u2 to see the admin's narrower screen and a
 * switch refused once u2 loses the role. It then signs in as u1 to dissolve g1.
 */
package com.dornetra.im.chat.activity;

import static com.dornetra.im.chat.activity.GroupChatSettingActivityTest.await;
import static com.dornetra.im.chat.activity.GroupChatSettingActivityTest.confirmPopup;
import static com.dornetra.im.chat.activity.GroupChatSettingActivityTest.group;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.im.chat.R;
import com.dornetra.imsdk.db.greendao.GroupEntity;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.TextMsgContent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import fast.im.app.ServerRule;
import unnamed.ChatHistoryManager;
import unnamed.ImClient;

@RunWith(RobolectricTestRunner.class)
public class GroupChatManageActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    /** Opens g1's management from its settings, as the settings screen does. */
    static GroupChatManageActivity open() {
        GroupChatSettingActivity settings = GroupChatSettingActivityTest.open();
        settings.mBinding.groupChatManagerLayout.performClick();
        ShadowActivity.IntentForResult launch = shadowOf(settings).getNextStartedActivityForResult();
        // Settings starts management for result, with RESULT_CODE_GROUP_CONTACT as the request
        // code.
        assertEquals(GroupChatManageActivity.RESULT_CODE_GROUP_CONTACT, launch.requestCode);
        shadowOf(settings).getNextStartedActivity(); // the same start, in the list of plain starts
        GroupChatManageActivity screen = Robolectric.buildActivity(GroupChatManageActivity.class, launch.intent).setup().get();
        // Idles the main looper for a second so work posted by the screen's first loads runs
        // before tests read it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    /** Sends a text to g1 over the user's own IM link; whether the server took it. */
    private boolean sends(String uid) throws Exception {
        ImClient client = server.connectIm(uid, false);
        MsgBean msg = MsgBean.obtainTextMsg("g1", 1, TextMsgContent.obtain("hello"));
        client.send(msg);
        // Waits until the send leaves SENDING; only STATUS_SENT counts as taken, so a refused send
        // returns false.
        ServerRule.waitFor(() -> msg.getSendStatus() != MsgBean.STATUS_SENDING);
        return msg.getSendStatus() == MsgBean.STATUS_SENT;
    }

    @Test
    public void ownerSetsTheSwitchesAndMutesMembers() throws Exception {
        GroupChatManageActivity screen = open();
        // As owner, dissolve and admin management show, and the invite-apply list stays hidden
        // until invite confirmation is switched on.
        assertEquals(View.VISIBLE, screen.mBinding.groupQuitTv.getVisibility());
        assertEquals(View.VISIBLE, screen.mBinding.groupChatManagerLayout.getVisibility());
        assertEquals(View.GONE, screen.mBinding.btInviteApplyList.getVisibility());

        for (View sb : new View[]{screen.mBinding.groupChatManagerAllShut, screen.mBinding.sbPrivateChat, screen.mBinding.sbNetCall,
                screen.mBinding.sbServerMsgNotify, screen.mBinding.sbNewMemberSeeHis, screen.mBinding.sbShowQrCode,
                screen.mBinding.sbServerGroupActive, screen.mBinding.sbInviteConfirm}) {
            sb.performClick();
            // A trivially true wait between clicks gives each click's work a pass before the next
            // click.
            ServerRule.waitFor(() -> true);
        }
        ServerRule.waitFor(() -> screen.mBinding.btInviteApplyList.getVisibility() == View.VISIBLE);
        // Each click flipped one stored setting; private chat, calls, history for new members and
        // invite confirmation end on, and notify, QR code and active end off.
        ServerRule.waitFor(() -> {
            GroupEntity g = group("g1");
            return g.isPrivateChat() && g.isNetCall() && !g.isMessageInform() && g.getIsShowHistory() && !g.isShowQrCode()
                    && !g.isActiveEnabled() && g.isNeedVerify();
        });

        // the member picker mutes u3 and answers OK; the muted list shows u3, whose mute is lifted from it
        screen.mBinding.groupChatManagerSingleShut.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(3, picker.intent.getIntExtra("operateType", 0));
        List<String> u3 = new ArrayList<>(List.of("u3"));
        // Does the picker's work directly by muting u3 through the manager; 200 is the expected
        // answer code.
        assertEquals(200, await(cb -> ChatHistoryManager.getInstance().updateMemberForbid("g1", 1, -1, new ArrayList<>(u3), cb)));
        // An OK result with an empty intent is enough for the screen to reload its muted list.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        ServerRule.waitFor(() -> screen.forbidAdapter.getData().size() == 1);
        assertEquals(View.VISIBLE, screen.mBinding.groupForbidRv.getVisibility());
        RecyclerView list = screen.mBinding.singleForbidRv;
        // Laid out at 1000x1000 so the first row and its cancel button exist to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.item_contact_cancel).performClick();
        ServerRule.waitFor(() -> screen.forbidAdapter.getData().isEmpty());

        screen.getOnBackPressedDispatcher().onBackPressed();
        // Going back after changes returns RESULT_OK to settings.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // with the whole group muted, an admin still talks and a plain member does not
        assertTrue(sends("u2"));
        assertFalse(sends("u3"));
    }

    @Test
    public void onlyTheOwnerDissolvesAndAdminsManageWhatMembersMayNot() throws Exception {
        server.signIn("u2");
        GroupChatManageActivity admin = open();
        // Signed in as u2, the screen hides dissolve and admin management.
        assertEquals(View.GONE, admin.mBinding.groupQuitTv.getVisibility());
        assertEquals(View.GONE, admin.mBinding.groupChatManagerLayout.getVisibility());

        // the admin loses the role meanwhile: the switch goes back when the server refuses
        server.signIn("u1");
        // u1 removes u2 from the admins while u2's screen stays open.
        assertEquals(200, await(cb -> ChatHistoryManager.getInstance().setGroupAdmins("g1", new ArrayList<>(List.of("u2")), false, cb)));
        server.signIn("u2");
        admin.mBinding.sbPrivateChat.performClick();
        // The refused change turns the switch back off, and the stored group keeps private chat
        // off.
        ServerRule.waitFor(() -> !admin.mBinding.sbPrivateChat.isChecked());
        assertFalse(group("g1").isPrivateChat());

        server.signIn("u1");
        GroupChatManageActivity owner = open();
        owner.mBinding.groupQuitTv.performClick();
        confirmPopup(owner);
        // Once the dissolve is answered the screen starts MainActivity.
        ServerRule.waitFor(() -> shadowOf(owner).peekNextStartedActivity() != null);
        assertEquals("com.dornetra.im.activity.MainActivity", shadowOf(owner).getNextStartedActivity().getComponent().getClassName());
        server.signIn("u2");
        // As u2, g1 is no longer stored.
        assertNull(group("g1"));
    }
}
