/*
 * Exercises bulk sending against the test server as u1: composing to picked friends and groups,
 * labels and tasks on the server, the failed-recipient list, resending a task, and the task list's
 * row actions. Before each test the local contact store is emptied and resynced from the server,
 * with u6 added locally only. The call helper turns any request into a blocking call that returns
 * typed data, tasks reads u1's first page of tasks, and compose builds compose screens that the
 * After hook destroys.
 */
package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.api.UserRoleAuthorityApi;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.api.GroupSendCreateLabelApi;
import com.dornetra.im.chat.api.GroupSendMessagesApi;
import com.dornetra.im.chat.api.GroupSendSendMessageApi;
import com.dornetra.imsdk.contact.activity.ContactInviteNewActivity;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.model.ContactEntity;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.TextMsgContent;
import com.hjq.http.config.IRequestApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fast.im.app.ServerRule;
import unnamed.AccountManager;
import unnamed.CallbackHolder;
import unnamed.ChatMessageManager;
import unnamed.ContactSyncHelper;
import unnamed.GsonProvider;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.MediaPreviewItem;

@RunWith(RobolectricTestRunner.class)
public class GroupSendTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    /** u1's contact store from the server (friends u2..u5, groups g1, g2), and u6, whom the server does not count as a friend. */
    @Before
    public void contacts() {
        // the local store outlives a test: start from no contacts
        ContactDaoManager.getInstance().replaceAll("u1", new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        // sync refills the emptied store from the server; the wait on g1 shows the refill has
        // landed before u6 is added on top of it.
        ContactSyncHelper.sync();
        ServerRule.waitFor(() -> ContactDaoManager.getInstance().getGroup("u1", "g1") != null);
        // u6 exists only in the local store, so sends that include u6 reach the server for a
        // recipient it does not count as a friend, which the failed-recipients check relies on.
        ContactDaoManager.getInstance().insertOrReplace("u1", new ContactEntity("u6", "u6", "Fay", "", "", "", "", 0, ""));
    }

    /** The reply's data, or null when the request failed. */
    private static <T> T call(IRequestApi api, Type dataType) {
        // A one-slot array, because the anonymous callback can only write through an effectively
        // final local: null means no answer yet, an Exception means the request failed.
        Object[] reply = {null};
        HttpClient.request(api, new HttpCallback<HttpData<Object>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<Object> result) {
                // The data is turned into a JSON tree so one untyped callback serves every API;
                // the caller's dataType decides the final shape.
                reply[0] = GsonProvider.get().toJsonTree(result.getData());
            }

            @Override
            public void onFail(Exception e) {
                reply[0] = e;
            }
        });
        ServerRule.waitFor(() -> reply[0] != null);
        // Gson re-parses the tree's JSON text into dataType: a JSON string becomes its String
        // value, and a success with no data becomes JsonNull, which also parses to null, so null
        // here means failure or empty data.
        return reply[0] instanceof Exception ? null : GsonProvider.get().fromJson(reply[0].toString(), dataType);
    }

    private static List<GroupSendMessagesApi.Result.RecordsBean> tasks() {
        // Page 1 of size 15 covers the few tasks a test creates, so the list is the full set; the
        // request must succeed, as result is used without a null check.
        GroupSendMessagesApi.Result result = call(new GroupSendMessagesApi().setPageNumber(1).setPageSize(15).setUserUid("u1"),
                GroupSendMessagesApi.Result.class);
        return result.getRecords();
    }

    /**
     * Every compose screen a test builds, kept so the After hook can destroy them all.
     */
    private final List<ActivityController<GroupSendActivity>> composers = new ArrayList<>();

    /** Ends the compose screens, as leaving them would: each listens to every upload while it lives. */
    @After
    public void closeComposers() {
        composers.forEach(ActivityController::destroy);
    }

    private GroupSendActivity compose(GroupSendMessagesApi.Result.RecordsBean bean) {
        // A null bean opens an empty composer, whose first member cell is the add cell; a task
        // bean opens it prefilled with that task's recipients and no add cell, as the tests
        // assert.
        ActivityController<GroupSendActivity> controller = Robolectric.buildActivity(GroupSendActivity.class,
                GroupSendActivity.newIntent(RuntimeEnvironment.getApplication(), bean)).setup();
        composers.add(controller);
        return controller.get();
    }

    private static String lastText(String owner, String peer) {
        // Asks for at most one message starting at 0, which the tests read as the latest; null
        // when the chat has none.
        List<MsgBean> messages = ChatMessageManager.getInstance().getMessages(owner, peer, 0, 1);
        return messages.isEmpty() ? null : TextMsgContent.from(messages.get(0).getContent()).getContent(); // as the chat reads it
    }

    @Test
    public void aTextReachesAFriendAndAGroup() throws Exception {
        // u2 and u3 get their own clients so that their stores receive the send; u1 is connected
        // last with the flag set to true.
        server.connectIm("u2", false);
        server.connectIm("u3", false);
        server.connectIm("u1", true);
        GroupSendActivity screen = compose(null);
        RecyclerView members = screen.mBinding.memberRv;
        // Robolectric lays nothing out on its own, so measure and layout are forced to create the
        // child views; child 0 is the add cell while the list is empty.
        members.measure(0, 0);
        members.layout(0, 0, 1000, 1000);
        members.getChildAt(0).performClick();

        // the picker, ticking Bob and the group Team
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        ContactInviteNewActivity picker = Robolectric.buildActivity(ContactInviteNewActivity.class, pick.intent).setup().get();
        ListView rows = picker.mBinding.contactList;
        // Every row is set, checked or not, so only Bob and Team end up ticked, whatever the
        // picker had preselected.
        for (int i = 0; i < rows.getCount(); i++) {
            rows.setItemChecked(i, Arrays.asList("Bob", "Team").contains(rows.getItemAtPosition(i)));
        }
        // The confirm button sets the picker's result, and receiveResult hands that result to the
        // composer as if the picker had finished.
        picker.mTvRightSubTitle.performClick();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(3, members.getAdapter().getItemCount()); // Bob, Team and the add cell

        screen.mBinding.textEdt.setText("hello all");
        screen.mBinding.sendTv.performClick();
        // The composer finishing is taken as the sign that the send went out; only then are the
        // receivers' stores polled.
        ServerRule.waitFor(screen::isFinishing);
        // Bob's copy is stored under peer u1 and u3's under the group id g1, so one send lands in
        // a one-to-one chat and in a group chat.
        ServerRule.waitFor(() -> "hello all".equals(lastText("u2", "u1")) && "hello all".equals(lastText("u3", "g1")));
    }

    @Test
    public void failedRecipientsResendsAndEmptyMessages() {
        // The label bundles the recipients u2, the local-only u6 and group g1; the reply's data is
        // the new label's id.
        String label = call(new GroupSendCreateLabelApi().setLabel("t").setUserUid("u1")
                .setUserUidList(Arrays.asList("u2", "u6")).setGroupUidList(Arrays.asList("g1")), String.class);
        // The same request object is reused below with only the body changed; mtype 0 goes with a
        // text body.
        GroupSendSendMessageApi send = new GroupSendSendMessageApi().setLabelId(label).setUserUid("u1").setMtype(0);
        assertNull(call(send.setBody("{\"content\":\" \"}"), String.class)); // the server refuses an empty text
        // The accepted send returns the task id, which the member screen needs to list that task's
        // failed recipients.
        String taskId = call(send.setBody("{\"content\":\"hi\"}"), String.class);

        // u6 is no friend on the server, so the task's failed recipients list Fay alone
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Type 1 is the failed-recipient list; the task list's error_list_tv starts this same
        // screen with type 1.
        GroupSendMemberActivity.start(host, 1, label, taskId);
        GroupSendMemberActivity failed = Robolectric.buildActivity(GroupSendMemberActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rows = failed.mBinding.rv;
        // The member list loads asynchronously, so the row count is polled before the rows are
        // laid out.
        ServerRule.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals("Fay", ((TextView) rows.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());

        // sending the task again: an empty text is not sent; a text goes under the same label
        GroupSendActivity again = compose(tasks().get(0));
        assertEquals(3, again.mBinding.memberRv.getAdapter().getItemCount()); // Bob, Fay and Team, no add cell
        // With the text field empty the click must not send, so the screen stays open.
        again.mBinding.sendTv.performClick();
        assertFalse(again.isFinishing());
        again.mBinding.textEdt.setText("once more");
        again.mBinding.sendTv.performClick();
        ServerRule.waitFor(again::isFinishing);
        // Index 0 is the first send and index 1 the resend, both under the one label, so resending
        // reuses the label rather than creating another.
        List<GroupSendMessagesApi.Result.RecordsBean> tasks = tasks();
        assertEquals(2, tasks.size());
        assertEquals(label, tasks.get(0).getLabelId());
        assertEquals(label, tasks.get(1).getLabelId());
        assertTrue(tasks.get(1).getBody().contains("once more"));
    }

    @Test
    public void theListShowsDeletesAndOpensTasks() {
        // The role authority is fetched from the server and stored in AccountManager before the
        // list screen is opened.
        AccountManager.getInstance().setUserRoleAuthority(call(new UserRoleAuthorityApi().setUserUid("u1"),
                UserRoleAuthorityApi.UserRoleAuthorityBean.class));
        // The label has an empty name and no groups, so the row lists the recipients Bob and Fay,
        // joined by a full-width semicolon.
        String label = call(new GroupSendCreateLabelApi().setLabel("").setUserUid("u1")
                .setUserUidList(Arrays.asList("u2", "u6")), String.class);
        GroupSendSendMessageApi send = new GroupSendSendMessageApi().setLabelId(label).setUserUid("u1");
        // Three tasks on one label: a text (mtype 0), an image (1) and a file (5), each with the
        // body fields its row renders.
        call(send.setMtype(0).setBody("{\"content\":\"hi\"}"), String.class);
        call(send.setMtype(1).setBody("{\"name\":\"/files/1/s11.png\",\"iImg\":\"/files/1/s11.png\"}"), String.class);
        call(send.setMtype(5).setBody("{\"name\":\"a.pdf\",\"path\":\"/files/1/s11.png\",\"size\":9,\"type\":\"PDF\"}"), String.class);

        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupSendListActivity.start(host);
        GroupSendListActivity list = Robolectric.buildActivity(GroupSendListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.mBinding.rv;
        ServerRule.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        rows.measure(0, 0);
        // A 3000-pixel height lets all three rows bind, so findViewHolderForAdapterPosition finds
        // each of them.
        rows.layout(0, 0, 1000, 3000);
        // Row 0 is the text task; it includes u6, who failed, so its error group is visible.
        View text = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bob；Fay", ((TextView) text.findViewById(R.id.recipients_tv)).getText().toString());
        assertEquals(View.VISIBLE, text.findViewById(R.id.error_group).getVisibility());

        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content_iv).performClick();
        // The image row hands a preview item to the next screen; its URL is the server base joined
        // to the body's relative path, here url() + "/files/1/s11.png".
        MediaPreviewItem image = (MediaPreviewItem) shadowOf(list).getNextStartedActivity().getSerializableExtra("item");
        assertEquals(server.server.url() + "/files/1/s11.png", image.getUrl());
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.file_view).performClick();
        // The file row passes the body's path as is, without the server base.
        assertEquals("/files/1/s11.png", shadowOf(list).getNextStartedActivity().getStringExtra("path"));
        text.findViewById(R.id.error_list_tv).performClick();
        assertEquals(1, shadowOf(list).getNextStartedActivity().getIntExtra("type", 0));
        text.findViewById(R.id.send_again_tv).performClick();
        // Resending starts the composer for a result, with the task as its bean, so the bean
        // carries the label.
        assertEquals(label, ((GroupSendMessagesApi.Result.RecordsBean) shadowOf(list).getNextStartedActivityForResult()
                .intent.getSerializableExtra("bean")).getLabelId());

        // Removing the text task drops it from the adapter and, as tasks() confirms, from the
        // server too.
        text.findViewById(R.id.bt_remove).performClick();
        ServerRule.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, tasks().size());
    }
}
