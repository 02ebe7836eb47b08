/*
 * Exercises HttpHelper's call signalling directly, with a Robolectric activity as the owner of
 * each blocking request, switching the signed-in user with server.signIn so one process plays both
 * caller u1 and callee u2. Requests return HttpData, which the isResponseSuccess checks turn into
 * NetworkException on failure. The last test goes through CallManager instead and reads the call
 * state from ContactScreensTest.callInfo().
 */
package com.dornetra.call.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.dornetra.base.http.HttpData;
import com.dornetra.call.http.api.PhoneCallApi;
import com.dornetra.imsdk.contact.activity.ContactScreensTest;
import com.dornetra.imsdk.netty.model.call.GroupCallEvent;
import com.hjq.http.exception.NetworkException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import fast.im.app.ServerRule;
import unnamed.CallManager;
import unnamed.GsonProvider;

@RunWith(RobolectricTestRunner.class)
public class CallSignallingTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    @Test
    public void oneToOneCallIsAcceptedByTheCalleeThenConfirmed() throws Exception {
        FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HttpData<PhoneCallApi.PhoneCall> rung = HttpHelper.INSTANCE.requestSingleCall(owner, 1, "u2");
        assertTrue(HttpHelper.INSTANCE.isResponseSuccessWithData(rung));
        String hash = rung.getData().getHash();
        // a failed response: the caller may not accept for the callee
        HttpData<PhoneCallApi.PhoneCall> refused = HttpHelper.INSTANCE.acceptSingleCall(owner, hash);
        // A refusal comes back as data with code 403, not as an exception; only isResponseSuccess
        // throws.
        assertEquals(403, refused.getCode());
        assertThrows(NetworkException.class, () -> HttpHelper.INSTANCE.isResponseSuccess(refused));

        // The hash from u1's request is reused across the switch: u2 accepts, then u1 confirms.
        server.signIn("u2");
        assertEquals("accepted", HttpHelper.INSTANCE.acceptSingleCall(owner, hash).getData().getState());
        server.signIn("u1");
        assertEquals("confirmed", HttpHelper.INSTANCE.confirmSingleCall(owner, hash).getData().getState());
    }

    @Test
    public void noReplyOrNoDataIsAFailure() throws Exception {
        ActivityController<FragmentActivity> gone = Robolectric.buildActivity(FragmentActivity.class).setup();
        gone.pause().stop().destroy();
        // the reply is dropped for a destroyed owner
        assertThrows(NetworkException.class, () -> HttpHelper.INSTANCE.requestSingleCall(gone.get(), 1, "u2"));
        // a success without data
        HttpData<?> empty = GsonProvider.get().fromJson("{\"code\":200}", HttpData.class);
        assertTrue(HttpHelper.INSTANCE.isResponseSuccess(empty));
        assertThrows(NetworkException.class, () -> HttpHelper.INSTANCE.isResponseSuccessWithData(empty));
    }

    @Test
    public void callManagerRingsAndJoins() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CallManager.getInstance().startCall("u9", "Nobody", "", false);
        // Calling u9 is expected to fail with a toast before the call to u2 is tried.
        ServerRule.waitFor(() -> "The call could not be started".equals(ShadowToast.getTextOfLatestToast()));
        CallManager.getInstance().startCall("u2", "Bob", "", true);
        ServerRule.waitFor(CallManager.getInstance()::isInCall);

        server.signIn("u2");
        HttpData<GroupCallEvent> started = HttpHelper.INSTANCE.requestGroupCall(screen, 1, "g1", null);
        server.signIn("u1");
        // u1 joins the call u2 started in g1 by the hash from u2's answer; the participants are
        // expected as u2 then u1, in join order.
        CallManager.getInstance().joinCall(false, "g1", started.getData().getHash());
        ServerRule.waitFor(() -> ContactScreensTest.callInfo().getParticipants().equals(Arrays.asList("u2", "u1")));
    }
}
