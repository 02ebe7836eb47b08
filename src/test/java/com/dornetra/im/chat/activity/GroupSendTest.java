package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentActivity;

import com.dornetra.base.http.HttpData;
import com.dornetra.im.chat.api.GroupSendCreateLabelApi;
import com.dornetra.im.chat.api.GroupSendSendMessageApi;
import com.dornetra.imsdk.db.ImDbHelper;
import com.hjq.http.config.IRequestApi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import fast.im.app.ServerRule;
import unnamed.CallbackHolder;
import unnamed.HttpCallback;
import unnamed.HttpClient;

@RunWith(RobolectricTestRunner.class)
public class GroupSendTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    /** u1's contact store: friends u2 and u4 (whom the server does not count as a friend) and group g1. */
    @Before
    public void contacts() {
        SQLiteDatabase db = ImDbHelper.getInstance().getWritableDatabase();
        for (String[] f : new String[][]{{"u2", "Bob"}, {"u4", "Dan"}}) {
            db.execSQL("INSERT INTO friend (owner, uid, nickname) VALUES (?, ?, ?)", new Object[]{"u1", f[0], f[1]});
        }
        db.execSQL("INSERT INTO contact_group (owner, gid, group_name) VALUES (?, ?, ?)", new Object[]{"u1", "g1", "Team"});
    }

    private static <T> HttpData<T> call(IRequestApi api) {
        Object[] reply = {null};
        HttpClient.request(api, new HttpCallback<HttpData<Object>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<Object> result) {
                reply[0] = result;
            }

            @Override
            public void onFail(Exception e) {
                reply[0] = e;
            }
        });
        ServerRule.waitFor(() -> reply[0] != null);
        @SuppressWarnings("unchecked")
        HttpData<T> data = reply[0] instanceof HttpData ? (HttpData<T>) reply[0] : null;
        return data;
    }

    /** Sends text to these friends and groups through the API; the new task's label and id. */
    private static String[] massSend(List<String> users, List<String> groups, String text) {
        String label = (String) call(new GroupSendCreateLabelApi().setLabel("t").setUserUid("u1")
                .setUserUidList(users).setGroupUidList(groups)).getData();
        HttpData<Object> sent = call(new GroupSendSendMessageApi().setLabelId(label).setUserUid("u1").setMtype(0)
                .setBody("{\"content\":\"" + text + "\"}"));
        return new String[]{label, (String) sent.getData()};
    }

    @Test
    public void aFailedRecipientIsListedAsFailed() {
        String[] task = massSend(Arrays.asList("u2", "u4"), Arrays.asList("g1"), "hi");
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupSendMemberActivity.start(host, 1, task[0], task[1]);
        GroupSendMemberActivity failed = Robolectric.buildActivity(GroupSendMemberActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ServerRule.waitFor(() -> failed.mBinding.rv.getAdapter().getItemCount() == 1);
    }
}
