/*
 * Drives one MediaRecorder at a time through a listener that must be set before start. start
 * reports onPrepare, opens the file and the recorder, and only after recording has begun reports
 * onStart and schedules tick on the main looper. stop, cancel and the error path all go through
 * release, which frees the recorder and closes the file. drop deletes the file on every end except
 * a kept recording.
 */
package unnamed;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's one voice recorder: records the microphone with MediaRecorder into an AAC file under
 * files/voice, reports the level and length every 100 ms, and ends in exactly one of complete, too
 * short (under a second), cancelled or failed. Only a completed recording keeps its file.
 */
public final class AudioRecorder {
    /** Recordings shorter than this are refused. */
    public static final long MIN_LENGTH_MS = 1000;
    private static final long TICK_MS = 100;
    private static AudioRecorder instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private RecordListener listener;
    private MediaRecorder recorder;
    private FileOutputStream output;
    private File file;
    private boolean recording;
    private long startTime;

    private AudioRecorder() {
    }

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    public void start() {
        // A second start during a recording, or one with no listener set, does nothing and reports
        // nothing.
        if (recording || recorder != null || listener == null) {
            return;
        }
        listener.onPrepare();
        File dir = new File(Utils.getApp().getFilesDir(), "voice");
        // The file is named before anything can fail, so fail can delete a partial one; the name
        // uses the current wall-clock millis, e.g. voice_<ms>.m4a.
        file = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a");
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dir);
            }
            output = new FileOutputStream(file);
            // The constructor that takes a Context exists from API 31 on; older releases use the
            // no-argument one.
            recorder = Build.VERSION.SDK_INT >= 31 ? new MediaRecorder(Utils.getApp()) : new MediaRecorder();
            recorder.setOnErrorListener((mr, what, extra) -> fail());
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(16000);
            recorder.setAudioEncodingBitRate(32000);
            recorder.setOutputFile(output.getFD());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // Any failure here is undone by fail, even after output or the recorder already
            // exists. Recording is still false at this point, so release frees the recorder
            // without calling stop.
            fail();
            return;
        }
        recording = true;
        // uptimeMillis does not jump when the user changes the clock, so measured lengths stay
        // right.
        startTime = SystemClock.uptimeMillis();
        listener.onStart();
        handler.postDelayed(tick, TICK_MS);
    }

    /** Ends the recording and keeps it, unless it is too short or the recorder failed. */
    public void stop() {
        if (!recording) {
            return;
        }
        long length = SystemClock.uptimeMillis() - startTime;
        boolean saved = release();
        // Too short is checked first. For example, 800 ms that also failed to stop reports
        // onTooShort, not onError.
        if (length < MIN_LENGTH_MS) {
            drop();
            listener.onTooShort();
        } else if (!saved) {
            drop();
            listener.onError();
        } else {
            listener.onComplete(file.getAbsolutePath());
        }
    }

    /** Ends the recording and drops its file. */
    public void cancel() {
        if (!recording) {
            return;
        }
        release();
        drop();
        listener.onCancel();
    }

    private void tick() {
        if (!recording) {
            return;
        }
        int amplitude = recorder.getMaxAmplitude();
        // For example, an amplitude of 1000 gives 60 and the 16-bit maximum of 32767 gives about
        // 90. Values of 0 and 1 give 0, which keeps log10 away from zero.
        listener.onVolumeChanged(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
        listener.onProgress(SystemClock.uptimeMillis() - startTime);
        // the listener may have stopped the recording at its length limit
        if (recording) {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private void fail() {
        release();
        drop();
        listener.onError();
    }

    /** Stops and frees the recorder and closes the file; false when the recording did not end cleanly. */
    private boolean release() {
        boolean clean = true;
        handler.removeCallbacks(tick);
        if (recorder != null) {
            if (recording) {
                try {
                    // MediaRecorder.stop throws a RuntimeException when no valid audio was
                    // captured, such as for a press released at once.
                    recorder.stop();
                } catch (RuntimeException e) {
                    clean = false;
                }
            }
            recorder.release();
            recorder = null;
        }
        // Cleared only after the stop attempt, because the stop above runs only while recording is
        // still set.
        recording = false;
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
                clean = false;
            }
            output = null;
        }
        return clean;
    }

    private void drop() {
        if (file != null && file.exists() && !file.delete()) {
            // A file that cannot be deleted now is marked to be deleted when the VM exits.
            file.deleteOnExit();
        }
    }
}
