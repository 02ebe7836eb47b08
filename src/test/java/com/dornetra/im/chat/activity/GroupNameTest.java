/*
 * Robolectric tests cover renaming a group and editing one's own group nickname, both through
 * GroupNickActivity, signed in as u2 by default. loadGroup blocks until the server's copy of a
 * group arrives. openNick launches the nick screen the way callers do, checks the recorded request
 * code, and builds the screen from that intent. The tests cover a rename from the info screen with
 * its result passed back by hand, a nickname that loses its quotes and is saved, and a plain
 * member's refused rename.
 */
package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dornetra.imsdk.db.greendao.GroupEntity;
import com.dornetra.imsdk.netty.model.GroupMember;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import fast.im.app.ServerRule;
import unnamed.ChatHistoryManager;
import unnamed.GroupInfoCallback;
import unnamed.GroupMembersCallback;

@RunWith(RobolectricTestRunner.class)
public class GroupNameTest {
    @Rule
    public ServerRule server = new ServerRule("u2");

    /**
     * Only success ends the wait. onFail is empty, so a failed load leaves group[0] null and the
     * poll never succeeds.
     */
    private static GroupEntity loadGroup(String groupId) {
        GroupEntity[] group = new GroupEntity[1];
        ChatHistoryManager.getInstance().getGroupInfo(groupId, new GroupInfoCallback() {
            @Override
            public void onGroupLoaded(GroupEntity loaded, int source) {
                group[0] = loaded;
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        ServerRule.waitFor(() -> group[0] != null);
        return group[0];
    }

    private static GroupNickActivity openNick(String groupId, String content, boolean rename) {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupNickActivity.start(host, groupId, content, rename);
        // GroupNickActivity.start launches for result, so the shadow records the intent together
        // with its request code.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The screen must be started for result with request code 102.
        assertEquals(102, started.requestCode);
        return Robolectric.buildActivity(GroupNickActivity.class, started.intent).setup().get();
    }

    @Test
    public void adminRenamesTheGroupFromItsInfoScreen() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupInfoActivity.start(host, "g1", "Team", "");
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        ServerRule.waitFor(() -> info.groupEntity != null);
        assertEquals("Team", info.mBinding.groupName.getText().toString());

        info.mBinding.groupInfoNameLayout.performClick();
        ShadowActivity.IntentForResult toNick = shadowOf(info).getNextStartedActivityForResult();
        GroupNickActivity nick = Robolectric.buildActivity(GroupNickActivity.class, toNick.intent).setup().get();
        // The save button stays hidden until the text changes. Setting new text makes it visible.
        assertEquals(View.GONE, nick.mTvRightSubTitle.getVisibility());
        nick.mBinding.nicknameInput.setText("Team 2");
        assertEquals(View.VISIBLE, nick.mTvRightSubTitle.getVisibility());
        nick.mTvRightSubTitle.performClick();
        // Saving waits for the server, so the screen finishes only after the reply.
        ServerRule.waitFor(nick::isFinishing);

        ShadowActivity shadowNick = shadowOf(nick);
        assertEquals(Activity.RESULT_OK, shadowNick.getResultCode());
        assertEquals("Team 2", shadowNick.getResultIntent().getStringExtra("content"));
        // Separately built activities do not pass results to each other here, so the nick screen's
        // result is delivered to the info screen by hand. The info screen then updates its name
        // label from the content extra.
        shadowOf(info).receiveResult(toNick.intent, Activity.RESULT_OK, shadowNick.getResultIntent());
        assertEquals("Team 2", info.mBinding.groupName.getText().toString());
        assertEquals("Team 2", loadGroup("g1").getGroupName());

        info.finish();
        // After a rename the info screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    @Test
    public void nicknameLosesItsQuotesAndIsSavedForTheGroup() {
        GroupNickActivity nick = openNick("g1", "", false);
        nick.mBinding.nicknameInput.setText("Bo'b");
        // The input drops the apostrophe as the text is set, so "Bo'b" is stored and shown as
        // "Bob".
        assertEquals("Bob", nick.mBinding.nicknameInput.getText().toString());
        nick.mTvRightSubTitle.performClick();
        ServerRule.waitFor(nick::isFinishing);

        // Java does not allow generic array creation, so a raw List array of size one carries the
        // callback's result out of the anonymous class.
        List<GroupMember>[] admins = new List[1];
        ChatHistoryManager.getInstance().getGroupAdmins("g1", new GroupMembersCallback() {
            @Override
            public void onSuccess(List<GroupMember> members) {
                admins[0] = members;
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        ServerRule.waitFor(() -> admins[0] != null);
        // The first entry of the admin list must show the saved nickname.
        assertEquals("Bob", admins[0].get(0).getRealShowName());
    }

    @Test
    public void plainMemberCannotRenameTheGroup() throws Exception {
        // u3 is a plain member of g1.
        server.signIn("u3");
        GroupNickActivity nick = openNick("g1", "Team", true);
        nick.mBinding.nicknameInput.setText("Mine");
        nick.mTvRightSubTitle.performClick();
        // A refused rename shows a toast instead of finishing. The screen stays open and the
        // server keeps the old name.
        ServerRule.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(nick.isFinishing());
        assertEquals("Team", loadGroup("g1").getGroupName());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }
}
