package unnamed;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.dornetra.base.http.HttpData;
import com.dornetra.call.R;
import com.dornetra.call.http.HttpHelper;
import com.dornetra.call.http.api.PhoneCallApi;
import com.dornetra.imsdk.netty.model.call.CallMemberDTO;
import com.dornetra.imsdk.netty.model.call.GroupCallEvent;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Starts one-to-one calls and starts or joins group calls through the call signalling
 * (HttpHelper), and keeps the call this user is in. The call screen is not part of this build yet.
 */
public final class CallManager {
    private static final CallManager INSTANCE = new CallManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile String callHash;

    private CallManager() {
    }

    public static CallManager getInstance() {
        return INSTANCE;
    }

    public boolean isInCall() {
        return callHash != null;
    }

    /** Rings the peer of a one-to-one chat; the name and avatar are the call screen's to show. */
    public void startCall(String chatId, String name, String avatar, boolean isVideo) {
        signal(owner -> HttpHelper.INSTANCE.requestSingleCall(owner, mode(isVideo), chatId), PhoneCallApi.PhoneCall::getHash);
    }

    /** Starts a call in the group, ringing the members given (the user among them is left out). */
    public void startGroupCall(boolean isVideo, String chatId, List<CallMemberDTO> members) {
        signal(owner -> HttpHelper.INSTANCE.requestGroupCall(owner, mode(isVideo), chatId, members), GroupCallEvent::getHash);
    }

    /** Joins the group's call going on, named by its hash. */
    public void joinCall(boolean isVideo, String chatId, String hash) {
        signal(owner -> HttpHelper.INSTANCE.joinGroupCall(owner, hash), GroupCallEvent::getHash);
    }

    /** 0 video, 1 voice, as the call events count. */
    private static int mode(boolean isVideo) {
        return isVideo ? 0 : 1;
    }

    /** Runs the signalling step off the main thread for the screen on top; a failure is toasted. */
    private <T> void signal(Step<T> step, Function<T, String> hashOf) {
        Activity top = ActivityUtils.getTopActivity();
        if (!(top instanceof LifecycleOwner)) {
            ToastUtils.showToast(R.string.chat_call_failed);
            return;
        }
        executor.execute(() -> {
            try {
                HttpData<T> result = step.run((LifecycleOwner) top);
                HttpHelper.INSTANCE.isResponseSuccessWithData(result);
                callHash = hashOf.apply(result.getData());
            } catch (Exception e) {
                ToastUtils.showToast(R.string.chat_call_failed);
            }
        });
    }

    private interface Step<T> {
        HttpData<T> run(LifecycleOwner owner) throws Exception;
    }
}
