package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.dornetra.base.http.HttpData;
import com.dornetra.im.chat.api.GroupSendCreateLabelApi;
import com.dornetra.im.chat.api.GroupSendSendMessageApi;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.model.ContactEntity;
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
import unnamed.ContactSyncHelper;
import unnamed.HttpCallback;
import unnamed.HttpClient;

@RunWith(RobolectricTestRunner.class)
public class GroupSendTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    /** u1's contact store from the server (friends u2..u5, groups g1, g2), and u6, whom the server does not count as a friend. */
    @Before
    public void contacts() {
        ContactSyncHelper.sync();
        ServerRule.waitFor(() -> ContactDaoManager.getInstance().getGroup("u1", "g1") != null);
        ContactDaoManager.getInstance().insertOrReplace("u1", new ContactEntity("u6", "u6", "Fay", "", "", "", "", 0, ""));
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
        String[] task = massSend(Arrays.asList("u2", "u6"), Arrays.asList("g1"), "hi");
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupSendMemberActivity.start(host, 1, task[0], task[1]);
        GroupSendMemberActivity failed = Robolectric.buildActivity(GroupSendMemberActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ServerRule.waitFor(() -> failed.mBinding.rv.getAdapter().getItemCount() == 1);
    }
}
