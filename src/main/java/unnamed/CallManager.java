/*
 * Tracks this user's single call by its hash and whether it is a group call, and runs every
 * signalling request on one background thread before handing the answer to the main thread.
 * Starting, joining or being rung records the hash through enter; hangUp and a discarded
 * one-to-one event clear it. Signals for any other hash are dropped, and the rest reach only the
 * screen registered through setScreen; nothing is queued for a screen that is not yet set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.blankj.utilcode.util.ActivityUtils;
import com.dornetra.base.http.HttpData;
import com.dornetra.call.R;
import com.dornetra.call.activity.CallActivity;
import com.dornetra.call.http.HttpHelper;
import com.dornetra.call.http.api.PhoneCallApi;
import com.dornetra.imsdk.netty.model.call.CallMemberDTO;
import com.dornetra.imsdk.netty.model.call.GroupCallEvent;
import com.dornetra.imsdk.netty.model.call.ICallEvent;
import com.dornetra.imsdk.netty.model.call.SingleCallEvent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Starts one-to-one calls and starts or joins group calls through the call signalling
 * (HttpHelper), and keeps the call this user is in. The call signals that come on the IM link
 * (onSignal) ring this user or reach the call screen (CallActivity), which drives the steps
 * (accept, decline, hang up) through here; the caller confirms a call the callee accepted.
 */
public final class CallManager {
    private static final CallManager INSTANCE = new CallManager();
    /**
     * One thread runs the requests in the order they were asked for, so a hang-up cannot overtake
     * the start it follows.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The owner of the call's requests: never destroyed, so their answers are never dropped. */
    private static final LifecycleOwner NO_SCREEN = new LifecycleOwner() {
        // The registry is never moved to another state, so it stays INITIALIZED and never reaches
        // DESTROYED.
        private final Lifecycle lifecycle = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    };
    /**
     * Non-null only while a call is held. Every later step and incoming signal is checked against
     * this hash.
     */
    private volatile String callHash;
    private volatile boolean group;
    private volatile Consumer<ICallEvent> screen;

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
        signal(owner -> HttpHelper.INSTANCE.requestSingleCall(owner, mode(isVideo), chatId), call -> {
            // A discarded answer never reaches enter, so the user stays free for another call.
            if ("discarded".equals(call.getState())) { // the peer is in another call
                ToastUtils.showToast(R.string.call_busy);
                return;
            }
            enter(call.getHash(), false);
            CallActivity.start(ActivityUtils.getTopActivity(), call, null, name, avatar);
        });
    }

    /**
     * Starts a call in the group, ringing the members given (the user among them is left out); with
     * the group's call already on for this user, rings them into that call instead.
     */
    public void startGroupCall(boolean isVideo, String chatId, List<CallMemberDTO> members) {
        // Both checks are needed: group keeps its last value after a call ends, and only a held
        // hash makes this an ongoing group call.
        if (group && isInCall()) {
            // Copied now, so the invite names the call held at this moment even if it ends before
            // the step runs.
            String hash = callHash;
            signal(owner -> HttpHelper.INSTANCE.inviteGroupCallMembers(owner, hash, members), this::toScreen);
            return;
        }
        signal(owner -> HttpHelper.INSTANCE.requestGroupCall(owner, mode(isVideo), chatId, members), call -> {
            enter(call.getHash(), true);
            CallActivity.start(ActivityUtils.getTopActivity(), call, members, null, null);
        });
    }

    /** Joins the group's call going on, named by its hash. */
    public void joinCall(boolean isVideo, String chatId, String hash) {
        signal(owner -> HttpHelper.INSTANCE.joinGroupCall(owner, hash), call -> {
            enter(call.getHash(), true);
            CallActivity.start(ActivityUtils.getTopActivity(), call, null, null, null);
        });
    }

    /** The callee takes the call ringing (the caller then confirms it). */
    public void accept(String hash) {
        if (group) {
            signal(owner -> HttpHelper.INSTANCE.acceptGroupCall(owner, hash), this::toScreen);
        } else {
            signal(owner -> HttpHelper.INSTANCE.acceptSingleCall(owner, hash), this::toScreen);
        }
    }

    /**
     * Ends the user's part in the call: "decline" for a call ringing here, "cancel" for one not yet
     * answered, "hangup" for one going on, "timeout" for one nobody answered.
     */
    public void hangUp(String hash, String reason) {
        // A stale hash, or one arriving after the call ended, changes nothing and sends no
        // request.
        if (!hash.equals(callHash)) {
            return;
        }
        // Cleared before the request is sent, so the user is free for a new call even if the
        // request later fails.
        callHash = null;
        if (group) {
            signal(owner -> HttpHelper.INSTANCE.discardGroupCall(owner, hash, reason), this::toScreen);
        } else {
            signal(owner -> HttpHelper.INSTANCE.discardSingleCall(owner, hash, reason), this::toScreen);
        }
    }

    /** The call screen on show hears its call's events, on the main thread; null when it closes. */
    public void setScreen(Consumer<ICallEvent> screen) {
        this.screen = screen;
    }

    /**
     * A call signal from the IM link (any thread): a one-to-one call's step or a group call's event.
     * A call ringing this user, when free, opens the call screen; the caller confirms an accepted call.
     */
    public void onSignal(String content) {
        JsonObject json = JsonParser.parseString(content).getAsJsonObject();
        // A one-to-one event carries a state field and a group event an action field. For example,
        // {hash, state: requested} rings a one-to-one call, and {hash, action: request} rings a
        // group call.
        ICallEvent event = GsonProvider.get().fromJson(json, json.has("state") ? SingleCallEvent.class : GroupCallEvent.class);
        String hash = json.get("hash").getAsString();
        boolean ringing = json.has("state") ? "requested".equals(json.get("state").getAsString()) : "request".equals(json.get("action").getAsString());
        if (ringing) {
            // A ring that arrives while another call is held is ignored and never reaches the
            // screen. enter records the group flag from the same test: no state field means a
            // group call.
            if (!isInCall()) {
                enter(hash, !json.has("state"));
                main.post(() -> CallActivity.start(ActivityUtils.getTopActivity(), event, null, null, null));
            }
            return;
        }
        // With no call held, callHash is null, so every signal other than a ring is dropped here.
        if (!hash.equals(callHash)) {
            return;
        }
        if (event instanceof SingleCallEvent && "discarded".equals(((SingleCallEvent) event).getState())) {
            // When the peer discards a one-to-one call, this user is freed at once; the screen
            // still hears the event below.
            callHash = null;
        }
        if (event instanceof SingleCallEvent && "accepted".equals(((SingleCallEvent) event).getState())) {
            // The side that holds the call and hears it was accepted sends the confirm. The
            // confirm's answer also goes to the screen.
            signal(owner -> HttpHelper.INSTANCE.confirmSingleCall(owner, hash), this::toScreen);
        }
        // Posted to the main thread, since onSignal may run on any thread.
        main.post(() -> toScreen(event));
    }

    private void enter(String hash, boolean isGroup) {
        callHash = hash;
        group = isGroup;
    }

    private void toScreen(ICallEvent event) {
        // Read once into a local, so a setScreen(null) from another thread between the check and
        // the call cannot leave it null.
        Consumer<ICallEvent> s = screen;
        if (s != null) {
            s.accept(event);
        }
    }

    /** 0 video, 1 voice, as the call events count. */
    private static int mode(boolean isVideo) {
        return isVideo ? 0 : 1;
    }

    /**
     * Runs the signalling step off the main thread, belonging to no screen (the picker that starts
     * a call closes at once), then hands its data to done on the main thread; a failure is toasted.
     */
    private <T> void signal(Step<T> step, Consumer<T> done) {
        // The step blocks on the executor's thread; only done is moved to the main thread.
        executor.execute(() -> {
            try {
                HttpData<T> result = step.run(NO_SCREEN);
                HttpHelper.INSTANCE.isResponseSuccessWithData(result);
                main.post(() -> done.accept(result.getData()));
            } catch (Exception e) {
                ToastUtils.showToast(R.string.chat_call_failed);
            }
        });
    }

    private interface Step<T> {
        HttpData<T> run(LifecycleOwner owner) throws Exception;
    }
}
