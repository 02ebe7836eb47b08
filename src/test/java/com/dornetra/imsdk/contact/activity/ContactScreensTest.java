/*
 * Runs the contact picker screens against the server that ServerRule starts with u1 signed in and
 * a group g1. The tests cover the owner promoting members and handing the group over, an admin
 * removing a member, a group call picked on the same screen, and the profile screen answering with
 * a name. Each test opens a screen through open, which waits until the member list has the
 * expected number of rows. It then taps rows through pick, confirms through done and waits for the
 * screen to finish. Results are checked against the server's copy of g1, read back through group
 * and withRole, or through callInfo for the call.
 */
package com.dornetra.imsdk.contact.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.imsdk.db.greendao.GroupEntity;
import com.dornetra.imsdk.netty.model.GroupMember;
import com.dornetra.imsdk.netty.model.call.GroupCallNotifyEvent;
import com.dornetra.imsdk.netty.model.call.ICallEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.dornetra.im.databinding.ActivityContactPickBinding;
import fast.im.app.ServerRule;
import unnamed.CallInfoCallback;
import unnamed.ChatHistoryManager;
import unnamed.GroupInfoCallback;
import unnamed.IntentFactory;

@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {
    /**
     * A fresh server per test with u1 signed in; signIn changes the user partway through a test,
     * as the admin test does.
     */
    @Rule
    public ServerRule server = new ServerRule("u1");

    /**
     * Asks ChatHistoryManager for g1 and blocks in ServerRule.waitFor until the callback stores a
     * group. The one-element array lets the anonymous callback write back, and onFail stores
     * nothing, so a failure keeps the wait going.
     */
    private static GroupEntity group() {
        GroupEntity[] group = new GroupEntity[1];
        ChatHistoryManager.getInstance().getGroupInfo("g1", new GroupInfoCallback() {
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

    /** The member uids with the role in the group, as the server has them now. */
    private static List<String> withRole(int role) {
        // The order follows the server's member list, and the assertions compare it with exact
        // lists such as u2 then u3.
        List<String> uids = new ArrayList<>();
        for (GroupMember m : group().getGroupMemberList()) {
            if (m.getRole() == role) {
                uids.add(m.getUserUid());
            }
        }
        return uids;
    }

    /** The group's call going on, as the chat's call panel gets it. */
    public static GroupCallNotifyEvent callInfo() {
        // answer[0] holds the event and answer[1] marks that some reply came, so a reply with no
        // call or a failure ends the wait with null. groupCallPickerStartsTheCall polls this until
        // it is non-null.
        Object[] answer = {null, false};
        ChatHistoryManager.getInstance().getGroupCallInfo("g1", false, new CallInfoCallback() {
            @Override
            public void onCallInfo(boolean isBiz, ICallEvent event) {
                answer[0] = event;
                answer[1] = true;
            }

            @Override
            public void onFail(int code, String message) {
                answer[1] = true;
            }
        });
        ServerRule.waitFor(() -> (boolean) answer[1]);
        return (GroupCallNotifyEvent) answer[0];
    }

    /** The picker opened by name, as the chat screens do, once its members are listed. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent, int rows) {
        // setup takes the screen through resume. The rows arrive later, so waiting on the adapter
        // count keeps pick from tapping an empty list.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ServerRule.waitFor(() -> binding(activity).rvMembers.getAdapter().getItemCount() == rows);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static ActivityContactPickBinding binding(Activity activity) {
        // The unchecked cast reaches BaseActivity's mBinding, which holds the picker layout these
        // screens share.
        return ((com.dornetra.base.activity.BaseActivity<ActivityContactPickBinding>) activity).mBinding;
    }

    private static void pick(Activity activity, int row) {
        RecyclerView list = binding(activity).rvMembers;
        // Measuring and laying out in a 1000 by 2000 box binds rows as child views, so getChildAt
        // can reach the row to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(row).performClick();
    }

    private static void done(Activity activity) {
        ((com.dornetra.base.activity.BaseActivity<?>) activity).mTvRightSubTitle.performClick();
    }

    @Test
    public void ownerMakesAdminsThenHandsTheGroupOver() {
        // operateType 2 lists the ordinary members other than the user: u3 and u6
        Intent admins = IntentFactory.create(GroupContactActivity.class.getName()).putExtra("mChatId", "g1").putExtra("operateType", 2);
        GroupContactActivity screen = open(GroupContactActivity.class, admins, 2);
        // Confirming with nothing picked is expected to show the toast and keep the screen open.
        done(screen);
        ServerRule.waitFor(() -> "Select at least one member".equals(ShadowToast.getTextOfLatestToast()));
        // The rows are u3 and u6, and afterwards role 1 is expected on u2 and u3, so row 0 is u3
        // and u2 already held the role.
        pick(screen, 0);
        done(screen);
        // Polls isFinishing until the save round trip closes the screen.
        ServerRule.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(Arrays.asList("u2", "u3"), withRole(1));

        // operateType 1: one member only; the last one picked takes the group
        Intent transfer = IntentFactory.create(GroupContactActivity.class.getName()).putExtra("mChatId", "g1").putExtra("operateType", 1);
        // Three rows: every member but the signed-in owner.
        GroupContactActivity handOver = open(GroupContactActivity.class, transfer, 3);
        pick(handOver, 0);
        // Picking row 0 and then row 2 keeps only the last pick: u6 is expected to become owner
        // with role 2, and u1 is expected to drop to 0.
        pick(handOver, 2);
        done(handOver);
        ServerRule.waitFor(handOver::isFinishing);
        assertEquals(Arrays.asList("u6"), withRole(2));
        assertEquals(0, group().getUserGroupRole());
    }

    @Test
    public void adminRemovesOrdinaryMembersOnly() throws Exception {
        // Switches the session to u2, who holds role 1 after the first test's setup, matching
        // mGroupRole 1 below.
        server.signIn("u2");
        Intent remove = IntentFactory.create(ContactRemoveActivity.class.getName())
                .putExtra("mChatId", "g1").putExtra("isGroupChat", true).putExtra("mGroupRole", 1);
        ContactRemoveActivity screen = open(ContactRemoveActivity.class, remove, 2); // u3 and u6, not the owner
        pick(screen, 0);
        done(screen);
        ServerRule.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Removing one of four members leaves three, and only u6 stays ordinary, so row 0 was u3.
        assertEquals(3, group().getGroupMemberList().size());
        assertEquals(Arrays.asList("u6"), withRole(0));
    }

    @Test
    public void groupCallPickerStartsTheCall() {
        // invitedContactIds carries u1, and four rows are expected, so every member of g1 is
        // listed.
        Intent call = IntentFactory.create(ContactRemoveActivity.class.getName()).putExtra("mChatId", "g1")
                .putExtra("isGroupCall", true).putExtra("isGroupCallVideo", true)
                .putExtra("invitedContactIds", new ArrayList<>(Arrays.asList("u1")));
        ContactRemoveActivity screen = open(ContactRemoveActivity.class, call, 4);
        pick(screen, 2);
        done(screen);
        // Checked without waiting: the screen is expected to finish at once on confirm, while the
        // call reaches the server only later, hence the wait below.
        assertTrue(screen.isFinishing());
        ServerRule.waitFor(() -> callInfo() != null);
        GroupCallNotifyEvent shown = callInfo();
        assertEquals(0, shown.getMode()); // video
        // Only u1 is expected among the participants, though row 2 was picked.
        assertEquals(Arrays.asList("u1"), shown.getParticipants());
    }

    @Test
    public void profileAnswersWithTheName() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // start records its Intent on the host activity, so the test takes it from the host's
        // shadow and builds the profile screen from it.
        ContactDetailActivity.start(host, "u2");
        ContactDetailActivity screen = Robolectric.buildActivity(ContactDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The name loads from the server, so the test waits until tvName shows it.
        ServerRule.waitFor(() -> "Bob".contentEquals(screen.mBinding.tvName.getText()));
        // The result is read only after finish, which is expected to set userId and nickOrRemark.
        screen.finish();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("u2", result.getStringExtra("userId"));
        assertEquals("Bob", result.getStringExtra("nickOrRemark"));
    }
}
