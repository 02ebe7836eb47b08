/*
 * Runs one call screen from the ICallEvent it is started with and from every later event that
 * CallManager passes to show. initView lays out a one-to-one or group call, seeds the group grid
 * with the invited members and arms a one-minute ring timeout. show closes the screen once
 * CallManager reports no call; the first event that carries a connection logs the bound engine
 * into the media room and starts the duration clock. Engine callbacks then update the member grid
 * and the control buttons, and onDestroy always asks CallManager to hang up with a reason picked
 * from the connection state.
 */
package com.dornetra.call.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.Utils;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.call.R;
import com.dornetra.call.adapter.GroupCallRvAdapter;
import com.dornetra.call.engine.CallEngine;
import com.dornetra.call.engine.CallEngineEvent;
import com.dornetra.call.engine.CallEngineHandler;
import com.dornetra.call.entity.CallMemberEntity;
import com.dornetra.im.chat.databinding.ActivityCallBinding;
import com.dornetra.imsdk.contact.activity.ContactRemoveActivity;
import com.dornetra.imsdk.netty.model.call.CallMemberDTO;
import com.dornetra.imsdk.netty.model.call.ConnectionDTO;
import com.dornetra.imsdk.netty.model.call.GroupCallEvent;
import com.dornetra.imsdk.netty.model.call.ICallEvent;
import com.dornetra.imsdk.netty.model.call.SingleCallEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CallManager;
import unnamed.CallbackHolder;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * The call screen: a one-to-one call's peer, or a group call's participants in a grid with their
 * states; ringing (accept, decline) for the callee; once in the call, the media room through the
 * bound CallEngine and its controls (microphone, camera, speaker, switch camera, hang up). It closes
 * when the call ends for this user.
 */
public class CallActivity extends BaseActivity<ActivityCallBinding> implements CallEngineEvent {
    /**
     * How long the screen rings or calls before onRingTimeout runs. The timeout is removed as soon
     * as a connection arrives or the screen is destroyed.
     */
    private static final long RING_MS = 60_000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so that removeCallbacks gets the very Runnable that postDelayed queued; a
     * fresh method reference would not match it.
     */
    private final Runnable ringTimeout = this::onRingTimeout;
    /**
     * Keyed by member id. Insertion order fixes the grid order: invited members first, then others
     * in the order that events first name them.
     */
    private final Map<String, CallMemberEntity> members = new LinkedHashMap<>();
    private GroupCallRvAdapter gridAdapter;
    private CallEngine engine;
    private String hash;
    private String me;
    private boolean isGroup;
    private boolean isVideo;
    /**
     * For a group call, show recomputes this on every event: a member who has not yet joined
     * counts as incoming.
     */
    private boolean incoming;
    /**
     * Set once, by the first event with a connection, and never cleared, so the room is joined
     * only once.
     */
    private boolean connected;

    /** Shows the call of the event; invited are the members a new group call rings, name and avatar a one-to-one call's peer. */
    public static void start(Context context, ICallEvent event, List<CallMemberDTO> invited, String name, String avatar) {
        // A null context falls back to the application context. That is not an Activity, so the
        // intent gets FLAG_ACTIVITY_NEW_TASK below.
        Context from = context != null ? context : Utils.getApp();
        Intent intent = new Intent(from, CallActivity.class);
        // The event must also be Parcelable; the cast fails at once for any other ICallEvent.
        intent.putExtra("event", (Parcelable) event);
        intent.putExtra("name", name);
        intent.putExtra("avatar", avatar);
        if (invited != null) {
            intent.putParcelableArrayListExtra("invited", new ArrayList<>(invited));
        }
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    @Override
    public void initView() {
        ICallEvent event = getIntent().getParcelableExtra("event");
        me = UserManager.getInstance().getCurrentUser().getUserUid();
        engine = CallEngineHandler.INSTANCE.getEngine();
        isGroup = event instanceof GroupCallEvent;
        mBinding.rvMembers.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        mBinding.areaPeer.setVisibility(isGroup ? View.GONE : View.VISIBLE);
        mBinding.btInvite.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        if (isGroup) {
            GroupCallEvent call = (GroupCallEvent) event;
            hash = call.getHash();
            // Mode 0 is a video call; any other mode is treated as voice.
            isVideo = call.getMode() == 0;
            setTitle(getString(R.string.call_group_title));
            gridAdapter = new GroupCallRvAdapter(isVideo);
            // Each cell gets a third of the screen width to match the three-column grid; for
            // example, 1080 px gives 360 px cells.
            gridAdapter.reSetItemSize(getResources().getDisplayMetrics().widthPixels / 3);
            mBinding.rvMembers.setLayoutManager(new GridLayoutManager(this, 3));
            mBinding.rvMembers.setAdapter(gridAdapter);
            List<CallMemberDTO> invited = getIntent().getParcelableArrayListExtra("invited");
            // Invited members start as waiting; a missing list seeds nothing.
            for (CallMemberDTO m : invited == null ? new ArrayList<CallMemberDTO>() : invited) {
                members.put(m.getId(), new CallMemberEntity(m, CallMemberEntity.STATUS_WAITING, null, null, null, null));
            }
        } else {
            SingleCallEvent call = (SingleCallEvent) event;
            hash = call.getHash();
            isVideo = call.getMode() == 0;
            // The user is the callee when the event's to_id is theirs, and the other side is then
            // the from_id.
            incoming = me.equals(call.getTo_id());
            showPeer(incoming ? call.getFrom_id() : call.getTo_id(), getIntent().getStringExtra("name"), getIntent().getStringExtra("avatar"));
        }
        mBinding.btCamera.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        mBinding.btSwitchCamera.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // show runs before the timeout is armed and may already finish the screen; onDestroy then
        // removes the queued timeout.
        show(event);
        handler.postDelayed(ringTimeout, RING_MS);
    }

    @Override
    public void onEvent() {
        // From here on every call event goes to show. onDestroy clears the screen so that events
        // stop reaching a closed activity.
        CallManager.getInstance().setScreen(this::show);
        click(mBinding.btAccept, v -> CallManager.getInstance().accept(hash));
        click(mBinding.btDecline, v -> CallManager.getInstance().hangUp(hash, "decline"));
        click(mBinding.btHangUp, v -> CallManager.getInstance().hangUp(hash, endReason()));
        // Each toggle picks the engine step by the state at click time: an open mic closes, and a
        // closed one opens.
        click(mBinding.btMic, v -> toggle(e -> e.isMicOpen() ? e::closeMic : e::openMic));
        click(mBinding.btCamera, v -> toggle(e -> e.isCameraOpen() ? e::closeCamara : e::openCamara));
        click(mBinding.btSpeaker, v -> toggle(e -> e.isSpeakerOpen() ? e::closeSpeaker : e::openSpeaker));
        click(mBinding.btSwitchCamera, v -> toggle(e -> e::switchCamara));
        // The picker gets the chat and every id already in the grid, whatever its state, as the
        // invited ids.
        click(mBinding.btInvite, v -> {
            GroupCallEvent call = getIntent().getParcelableExtra("event");
            Intent intent = new Intent(this, ContactRemoveActivity.class);
            intent.putExtra("mChatId", call.getChat_id());
            intent.putExtra("isGroupCall", true);
            intent.putExtra("isGroupCallVideo", isVideo);
            intent.putStringArrayListExtra("invitedContactIds", new ArrayList<>(members.keySet()));
            startActivity(intent);
        });
    }

    /** The one-to-one peer's name and avatar, from the caller's chat or else from the server. */
    private void showPeer(String uid, String name, String avatar) {
        // Without a name, the uid is shown until the server's reply calls this method again with
        // the nickname and avatar.
        if (name == null) {
            HttpClient.post(this, new UserInfoApi().setUserUid(uid), new HttpCallback<HttpData<UserInfoApi.UserInfo>>(new CallbackHolder<>()) {
                @Override
                public void onSucceed(HttpData<UserInfoApi.UserInfo> result) {
                    showPeer(uid, result.getData().getNickName(), result.getData().getAvatar());
                }
            });
            name = uid;
        }
        mBinding.tvPeerName.setText(name);
        // A null avatar is passed as an empty string, and the default avatar serves as both the
        // placeholder and the error image.
        ImageLoader.getInstance().load(avatar == null ? "" : avatar).placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar).into(mBinding.ivPeerAvatar);
    }

    /** Shows the call as the event tells it: ended, ringing, or going on. */
    private void show(ICallEvent event) {
        // CallManager decides whether the call is over. Only a one-to-one call carries a discard
        // reason, so a group call always shows the ended toast.
        if (!CallManager.getInstance().isInCall()) {
            String reason = event instanceof SingleCallEvent ? ((SingleCallEvent) event).getDiscard_reason() : null;
            ToastUtils.showToast("busy".equals(reason) ? R.string.call_busy : "decline".equals(reason) ? R.string.call_declined : R.string.call_ended);
            finish();
            return;
        }
        ConnectionDTO connection;
        if (isGroup) {
            GroupCallEvent call = (GroupCallEvent) event;
            showMembers(call);
            // Joined means the user's own grid entry exists and is past waiting. Until then a
            // group member is treated as rung and gets no connection.
            boolean joined = members.containsKey(me) && members.get(me).getStatus() != CallMemberEntity.STATUS_WAITING;
            incoming = !joined;
            connection = joined ? call.getConnection() : null;
        } else {
            SingleCallEvent call = (SingleCallEvent) event;
            // A one-to-one call still in the "requested" state has no room to join yet.
            connection = "requested".equals(call.getState()) ? null : call.getConnection();
        }
        // Runs once: later events with a connection only refresh the views. A null engine still
        // marks the call connected and starts the clock, but no room is joined.
        if (connection != null && !connected) {
            connected = true;
            handler.removeCallbacks(ringTimeout);
            // The chronometer counts from now, so it shows the time since connecting, not since
            // ringing began.
            mBinding.chDuration.setBase(SystemClock.elapsedRealtime());
            mBinding.chDuration.setVisibility(View.VISIBLE);
            mBinding.chDuration.start();
            if (engine != null) {
                engine.bindEvent(this);
                engine.loginRoom(connection.getRoom(), connection.getToken(), me, UserManager.getInstance().getCurrentUser().getNickName());
            }
        }
        // Only the callee sees accept and decline, and only until connected; the caller sees the
        // controls at once.
        boolean ringing = incoming && !connected;
        mBinding.areaIncoming.setVisibility(ringing ? View.VISIBLE : View.GONE);
        mBinding.areaControls.setVisibility(ringing ? View.GONE : View.VISIBLE);
        mBinding.tvCallState.setText(connected ? R.string.call_state_in_call : !incoming ? R.string.call_state_calling
                : isVideo ? R.string.call_state_incoming_video : R.string.call_state_incoming_voice);
    }

    /**
     * The grid: those in the call, those still rung (waiting), and those who left or declined;
     * a muted member stays muted.
     */
    private void showMembers(GroupCallEvent call) {
        // Collects every id the event still names, whether participant or rung, so the last pass
        // can mark all others as left.
        Set<String> on = new HashSet<>();
        for (CallMemberDTO m : call.getParticipants()) {
            on.add(m.getId());
            CallMemberEntity entity = members.get(m.getId());
            if (entity == null) {
                members.put(m.getId(), entity = new CallMemberEntity(m, CallMemberEntity.STATUS_NORMAL, null, null, null, null));
            }
            entity.setMember(m);
            // A participant returns to normal unless muted; mute changes only through the audio
            // callbacks.
            if (entity.getStatus() != CallMemberEntity.STATUS_MUTE) {
                entity.setStatus(CallMemberEntity.STATUS_NORMAL);
            }
        }
        // Ids in args are treated as still rung, and unknown ones get a member named by the id.
        // For example, grid {a normal, b waiting, c timeout} with participants [a] and args [d]
        // ends as a normal, b left, c timeout and d waiting.
        for (String id : call.getArgs() == null ? new ArrayList<String>() : call.getArgs()) {
            on.add(id);
            if (!members.containsKey(id)) {
                CallMemberDTO m = new CallMemberDTO();
                m.setId(id);
                m.setName(id);
                members.put(id, new CallMemberEntity(m, CallMemberEntity.STATUS_WAITING, null, null, null, null));
            }
        }
        for (CallMemberEntity entity : members.values()) {
            // Timed-out members keep that state even after they drop out of the event.
            if (!on.contains(entity.getMember().getId()) && entity.getStatus() != CallMemberEntity.STATUS_TIMEOUT) {
                entity.setStatus(CallMemberEntity.STATUS_LEAVE);
            }
        }
        // The adapter gets a fresh copy each time, in grid order.
        gridAdapter.setList(new ArrayList<>(members.values()));
    }

    private void setStatus(String id, int status) {
        CallMemberEntity entity = members.get(id);
        // One-to-one calls have no grid, and ids missing from the map are ignored.
        if (isGroup && entity != null) {
            entity.setStatus(status);
            gridAdapter.setList(new ArrayList<>(members.values()));
        }
    }

    /** Unanswered: a one-to-one call rung from here ends; members of a group call still rung show no answer. */
    private void onRingTimeout() {
        // Only the caller of a one-to-one call hangs up here, with reason "timeout"; for an
        // incoming one-to-one call nothing happens. One-to-one calls have an empty map, so the
        // loop below only touches group members.
        if (!isGroup && !incoming) {
            CallManager.getInstance().hangUp(hash, "timeout");
        }
        for (CallMemberEntity entity : members.values()) {
            if (entity.getStatus() == CallMemberEntity.STATUS_WAITING) {
                setStatus(entity.getMember().getId(), CallMemberEntity.STATUS_TIMEOUT);
            }
        }
    }

    private String endReason() {
        // Before connecting, the callee declines and the caller cancels; after connecting, either
        // side hangs up.
        return connected ? "hangup" : incoming ? "decline" : "cancel";
    }

    /** A control: does the engine's step it picks (off when on, else on), then shows the states. */
    private void toggle(java.util.function.Function<CallEngine, Runnable> step) {
        if (engine != null) {
            // The function returns the step chosen for the engine's current state, and that step
            // then runs; a null engine does nothing.
            step.apply(engine).run();
            showControls();
        }
    }

    private void showControls() {
        mBinding.btMic.setActivated(engine.isMicOpen());
        mBinding.btCamera.setActivated(engine.isCameraOpen());
        mBinding.btSpeaker.setActivated(engine.isSpeakerOpen());
        // The switch-camera button is activated while the front camera is in use.
        mBinding.btSwitchCamera.setActivated(engine.isUseFrontCamera());
    }

    @Override
    public void onLoginRoomSuccess(String roomId) {
        // Publishing waits until the room login succeeds; the user's uid and whether the call is
        // video are passed on.
        engine.startPublish(me, isVideo, true, null);
        showControls();
    }

    @Override
    public void onLoginRoomFailed(String roomId, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onStreamVideoMuteChange(String streamId, boolean isMute) {
        // no video is drawn without the media engine
    }

    @Override
    public void onStreamAudioMuteChange(String streamId, boolean isMute) {
        // The peer's muted label is shown only in one-to-one calls; stream ids are looked up as
        // member ids in the grid.
        mBinding.tvPeerMuted.setVisibility(!isGroup && isMute ? View.VISIBLE : View.GONE);
        CallMemberEntity entity = members.get(streamId);
        // A mute change does not bring back a member who left.
        if (entity != null && entity.getStatus() != CallMemberEntity.STATUS_LEAVE) {
            setStatus(streamId, isMute ? CallMemberEntity.STATUS_MUTE : CallMemberEntity.STATUS_NORMAL);
        }
    }

    @Override
    public void onStreamJoin(String streamId) {
        CallMemberEntity entity = members.get(streamId);
        // Joining restores a member to normal but keeps a muted member muted.
        if (entity != null && entity.getStatus() != CallMemberEntity.STATUS_MUTE) {
            setStatus(streamId, CallMemberEntity.STATUS_NORMAL);
        }
    }

    @Override
    public void onStreamLeave(String streamId) {
        setStatus(streamId, CallMemberEntity.STATUS_LEAVE);
    }

    @Override
    public void onPublishFailed(String streamId, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onPublishSuccess(String streamId) {
        showControls();
    }

    @Override
    public void onNetworkQualityLow(String userId) {
        // the stand-in room has no network quality to tell
    }

    @Override
    protected void onDestroy() {
        // The ring timeout and the screen callback are removed first, so neither calls back into a
        // screen that is being destroyed.
        handler.removeCallbacks(ringTimeout);
        CallManager.getInstance().setScreen(null);
        // leaving the screen leaves the call (nothing is done for one already over)
        CallManager.getInstance().hangUp(hash, endReason());
        // The engine is torn down only if a room was joined: publishing stops, then the room is
        // left, then the callbacks are unbound.
        if (connected && engine != null) {
            engine.stopPublish();
            engine.logoutRoom();
            engine.unBindEvent();
        }
        super.onDestroy();
    }
}
