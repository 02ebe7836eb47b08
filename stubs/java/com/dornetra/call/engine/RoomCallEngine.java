// Stand-in for the call's media engine (LiveKit's Room over WebRTC, with a camera, a microphone and a
// speaker), which cannot run here: it logs in to the call's room on the stand-in server, tells it its
// microphone and camera, and reports who joins and leaves the room and their mute changes through
// CallEngineEvent. No media.
package com.dornetra.call.engine;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.AccountManager;

public final class RoomCallEngine implements CallEngine {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final long POLL_MS = 300;
    private final OkHttpClient http = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, int[]> others = new HashMap<>(); // the others in the room as last reported: {mic, camera}
    private volatile CallEngineEvent event;
    private ScheduledExecutorService room;
    private String roomId, token, userId, userName;
    private boolean active, preview, mic, camera, speaker, frontCamera = true, screenShare;

    @Override
    public void init(Application app) {
        active = true;
    }

    @Override
    public void release() {
        logoutRoom();
        active = false;
    }

    @Override
    public boolean isEngineActive() {
        return active;
    }

    @Override
    public synchronized void loginRoom(String roomId, String token, String userId, String userName) {
        logoutRoom();
        this.roomId = roomId;
        this.token = token;
        this.userId = userId;
        this.userName = userName;
        ScheduledExecutorService poller = Executors.newSingleThreadScheduledExecutor();
        room = poller;
        poller.execute(() -> {
            try {
                JsonArray members = post("/rtc/room/join");
                tell(e -> e.onLoginRoomSuccess(roomId));
                report(members);
                // Joins, leaves and mute changes are found by asking the server every POLL_MS, so
                // they can reach the listener up to that much later. LiveKit's Room instead has
                // them pushed to it over its signalling connection.
                poller.scheduleWithFixedDelay(this::poll, POLL_MS, POLL_MS, TimeUnit.MILLISECONDS);
            } catch (IOException e) {
                tell(l -> l.onLoginRoomFailed(roomId, e.getMessage()));
            }
        });
    }

    @Override
    public void switchRoom(String roomId) {
        loginRoom(roomId, token, userId, userName);
    }

    @Override
    public void bindEvent(CallEngineEvent event) {
        this.event = event;
    }

    @Override
    public void unBindEvent() {
        event = null;
    }

    @Override
    public synchronized void logoutRoom() {
        if (room == null) {
            return;
        }
        ScheduledExecutorService poller = room;
        room = null;
        poller.shutdownNow();
        JsonObject body = body();
        new Thread(() -> {
            try {
                send("/rtc/room/leave", body);
            } catch (IOException ignored) {
                // the room ends with the call anyway
            }
        }, "room-leave").start();
        others.clear();
        mic = camera = false;
    }

    @Override
    public void startPreview(String streamId, TextureView textureView) {
        preview = true;
    }

    @Override
    public void stopPreview() {
        preview = false;
    }

    @Override
    public void startPublish(String streamId, boolean openVideo, boolean openAudio, TextureView textureView) {
        mic = openAudio;
        camera = openVideo;
        publish(() -> tell(e -> e.onPublishSuccess(streamId)), msg -> tell(e -> e.onPublishFailed(streamId, msg)));
    }

    @Override
    public void stopPublish() {
        mic = camera = false;
        publish(null, null);
    }

    @Override
    public boolean isPreview() {
        return preview;
    }

    @Override
    public void switchCamara() {
        frontCamera = !frontCamera;
    }

    @Override
    public boolean isUseFrontCamera() {
        return frontCamera;
    }

    @Override
    public void openCamara() {
        camera = true;
        publish(null, null);
    }

    @Override
    public void closeCamara() {
        camera = false;
        publish(null, null);
    }

    @Override
    public boolean isCameraOpen() {
        return camera;
    }

    @Override
    public void openMic() {
        mic = true;
        publish(null, null);
    }

    @Override
    public void closeMic() {
        mic = false;
        publish(null, null);
    }

    @Override
    public boolean isMicOpen() {
        return mic;
    }

    @Override
    public void openSpeaker() {
        speaker = true;
    }

    @Override
    public void closeSpeaker() {
        speaker = false;
    }

    @Override
    public boolean isSpeakerOpen() {
        return speaker;
    }

    @Override
    public void openScreenShare() {
        screenShare = true;
    }

    @Override
    public void closeScreenShare() {
        screenShare = false;
    }

    /** Tells the room this user's microphone and camera, on the room's thread. */
    private synchronized void publish(Runnable done, java.util.function.Consumer<String> failed) {
        if (room == null) {
            return;
        }
        JsonObject body = body();
        body.addProperty("mic", mic ? 1 : 0);
        body.addProperty("camera", camera ? 1 : 0);
        room.execute(() -> {
            try {
                report(send("/rtc/room/state", body).getAsJsonArray());
                if (done != null) {
                    done.run();
                }
            } catch (IOException e) {
                if (failed != null) {
                    failed.accept(e.getMessage());
                }
            }
        });
    }

    private void poll() {
        try {
            report(post("/rtc/room/state"));
        } catch (IOException e) {
            // the room is gone (the call is over): the others have left it
            report(new JsonArray());
            throw new IllegalStateException(e); // ends the polling
        }
    }

    /** Compares who is in the room (but this user) with the last report and tells the changes. */
    private void report(JsonArray members) {
        Map<String, int[]> now = new HashMap<>();
        for (JsonElement m : members) {
            JsonObject o = m.getAsJsonObject();
            if (!o.get("id").getAsString().equals(userId)) {
                now.put(o.get("id").getAsString(), new int[]{o.get("mic").getAsInt(), o.get("camera").getAsInt()});
            }
        }
        synchronized (others) {
            for (Map.Entry<String, int[]> m : now.entrySet()) {
                String id = m.getKey();
                int[] was = others.get(id);
                int[] is = m.getValue();
                if (was == null) {
                    tell(e -> e.onStreamJoin(id));
                }
                if (was == null ? is[0] == 0 : was[0] != is[0]) {
                    tell(e -> e.onStreamAudioMuteChange(id, is[0] == 0));
                }
                if (was == null ? is[1] == 0 : was[1] != is[1]) {
                    tell(e -> e.onStreamVideoMuteChange(id, is[1] == 0));
                }
            }
            for (String id : others.keySet()) {
                if (!now.containsKey(id)) {
                    tell(e -> e.onStreamLeave(id));
                }
            }
            others.clear();
            others.putAll(now);
        }
    }

    private void tell(java.util.function.Consumer<CallEngineEvent> call) {
        main.post(() -> {
            CallEngineEvent e = event;
            if (e != null) {
                call.accept(e);
            }
        });
    }

    private synchronized JsonObject body() {
        JsonObject body = new JsonObject();
        body.addProperty("room", roomId);
        body.addProperty("token", token);
        return body;
    }

    private JsonArray post(String path) throws IOException {
        return send(path, body()).getAsJsonArray();
    }

    /** Posts to the room server (the app's server here) and gives the answer's data; a refusal is an IOException. */
    private JsonElement send(String path, JsonObject body) throws IOException {
        Request request = new Request.Builder().url(AccountManager.getInstance().getServerUrl() + path)
                .post(RequestBody.create(body.toString(), JSON)).build();
        try (Response response = http.newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (answer.get("code").getAsInt() != 200) {
                throw new IOException(answer.get("msg").getAsString());
            }
            return answer.get("data");
        }
    }
}
