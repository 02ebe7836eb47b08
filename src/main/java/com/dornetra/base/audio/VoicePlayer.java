/*
 * Keeps one MediaPlayer for the whole app and plays voice messages from a URL through it,
 * reporting to one listener. play always stops the previous message first, then prepares the new
 * one asynchronously. Once it is ready, play starts it along with a progress loop on the main
 * thread. Completion, an error or a failed setup all end in stop, which cancels the loop, releases
 * the player and reports the stop.
 */
package com.dornetra.base.audio;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import unnamed.VoicePlayListener;

/**
 * Plays one voice message at a time; starting another stops the one playing. Its listener hears
 * the start, the position every 200 ms, and the stop. The message's fp and top (whether it is the
 * topmost row) do not change how it plays.
 */
public final class VoicePlayer {
    private static final VoicePlayer INSTANCE = new VoicePlayer();
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private VoicePlayListener listener;
    private String url;

    /**
     * Reschedules itself only while playing, so the loop ends by itself after a pause or stop.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                listener.onProgress(url, player.getCurrentPosition());
                main.postDelayed(this, 200);
            }
        }
    };

    private VoicePlayer() {
    }

    public static VoicePlayer getInstance() {
        return INSTANCE;
    }

    /** Plays url; the activity's volume keys then set the music volume. */
    public void play(VoicePlayListener listener, String fp, String url, Activity activity, boolean top) {
        // Stopping first lets the previous listener hear onStop for its own url before listener
        // and url are replaced.
        stop();
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        MediaPlayer p = new MediaPlayer();
        player = p;
        this.listener = listener;
        this.url = url;
        p.setOnPreparedListener(mp -> {
            mp.start();
            listener.onStart(url);
            main.post(tick);
        });
        p.setOnCompletionListener(mp -> stop());
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        p.setOnErrorListener((mp, what, extra) -> {
            stop();
            return true;
        });
        try {
            p.setDataSource(url);
            p.prepareAsync();
        } catch (Exception e) {
            // A bad URL or setup failure releases the player at once and reports onStop without
            // any onStart.
            stop();
        }
    }

    public void stop() {
        if (player == null) {
            return;
        }
        // The loop is cancelled before release, so tick never reads a released player.
        main.removeCallbacks(tick);
        player.release();
        player = null;
        listener.onStop(url);
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void onDestroy() {
        stop();
    }
}
