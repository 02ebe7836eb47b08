/*
 * Hosts the record button with a length label and a level icon, and collects every state code and
 * finish callback in order. Time passes only through the paused main looper, so holding for a
 * given time means idling the looper for that long between touch events. A saved recording shows
 * up as a file in the activity's "voice" folder. The tests cover several cases. A normal hold and
 * release saves a file. Sliding up cancels. A press that is too short is refused, and a press that
 * runs past the limit stops by itself. A refused permission and a recorder that cannot create its
 * folder both end without a file.
 */
package com.dornetra.im.chat.view.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.UtilsTransActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Hold-to-talk through the record button, the length text and the level icon in an activity. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecorderButtonTest {
    private Activity activity;
    private AudioRecorderButton button;
    private TextView length;
    private VoicePlayingIcon icon;
    /**
     * Every state code the button reports, in order of report.
     */
    private final List<Integer> states = new ArrayList<>();
    /**
     * The finish listener's calls as text, so the order of finish, cancel, end and error can be
     * compared as one list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        icon = new VoicePlayingIcon(activity);
        length = new TextView(activity);
        button = new AudioRecorderButton(activity);
        root.addView(icon, new LinearLayout.LayoutParams(100, 40));
        root.addView(length);
        root.addView(button, new LinearLayout.LayoutParams(300, 100));
        activity.setContentView(root);
        // The label, icon and listeners are wired before any touch, since the button reports into
        // them while recording.
        button.setVoiceLength(length);
        button.setVoiceImage(icon);
        button.setChangeStateListener(states::add);
        button.setAudioFinishRecorderListener(new AudioRecorderButton.FinishListener() {
            @Override
            public void onFinish(String filePath) {
                events.add("finish " + filePath);
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }

            @Override
            public void onEnd(boolean finishImmediately) {
                events.add("end " + finishImmediately);
            }

            @Override
            public void onError() {
                events.add("error");
            }
        });
        // Runs anything setup left on the main looper so the first test step starts from an idle
        // queue.
        idle(0);
    }

    /**
     * Without this grant a press opens a permission request instead of recording, as the last test
     * relies on.
     */
    private void grant() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    private void touch(int action, float y) {
        // A synthetic event at x 20. A negative y lies above the 100 px high button and counts as
        // sliding up.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 20, y, 0);
        button.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void idle(long millis) {
        // Advances the paused looper's clock, running every timer that falls due within the span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private File[] voiceFiles() {
        File[] files = new File(activity.getFilesDir(), "voice").listFiles();
        // listFiles returns null when the folder does not exist yet, which counts as no
        // recordings.
        return files == null ? new File[0] : files;
    }

    @Test
    public void holdingRecordsAndReleasingHandsOverTheFile() {
        grant();
        touch(MotionEvent.ACTION_DOWN, 50);
        idle(2500);
        // 2.5 seconds held shows "2s": the label counts whole seconds.
        assertEquals("2s", length.getText().toString());
        // the level (0 from the silent stand-in microphone) sets each bar to |sin(i + level)|
        for (int i = 0; i < icon.pointers.size(); i++) {
            assertEquals(Math.abs(Math.sin(i)) * (icon.baseY - icon.getPaddingTop()), icon.pointers.get(i).getHeight3(), 0.01);
        }
        // y 30 stays inside the button, so the release below saves instead of cancelling.
        touch(MotionEvent.ACTION_MOVE, 30);
        touch(MotionEvent.ACTION_UP, 30);

        // The cancelled run below gives the same codes plus a 4 from sliding out.
        assertEquals(List.of(2, 3, 5), states);
        File[] files = voiceFiles();
        assertEquals(1, files.length);
        // The only event is a finish whose path is the one file in the voice folder.
        assertEquals(List.of("finish " + files[0].getAbsolutePath()), events);
    }

    @Test
    public void slidingUpCancelsShortOnesAreRefusedAndTheLimitStopsByItself() {
        grant();
        touch(MotionEvent.ACTION_DOWN, 50);
        idle(1500);
        touch(MotionEvent.ACTION_MOVE, -100);
        touch(MotionEvent.ACTION_MOVE, -200);
        touch(MotionEvent.ACTION_UP, -200);
        assertEquals(List.of(2, 3, 4, 5), states);

        touch(MotionEvent.ACTION_DOWN, 50);
        idle(400);
        touch(MotionEvent.ACTION_UP, 50);
        // The first onEnd comes from the cancelled hold and the second from the 400 ms press;
        // neither leaves a file.
        assertEquals(List.of("end false", "end true"), events);
        assertEquals(0, voiceFiles().length);

        touch(MotionEvent.ACTION_DOWN, 50);
        idle(61_000);
        // The label stops at 60 seconds, though 61 have passed.
        assertEquals("60s", length.getText().toString());
        touch(MotionEvent.ACTION_UP, 50);
        // The recording stopped at the limit by itself, and the later release still yields exactly
        // one finish with one saved file.
        assertEquals(3, events.size());
        assertTrue(events.get(2).startsWith("finish "));
        assertEquals(1, voiceFiles().length);
    }

    @Test
    public void aRefusedMicrophoneOrAFailingRecorderEndsWithoutAFile() throws Exception {
        touch(MotionEvent.ACTION_DOWN, 50);
        // The press with no grant started the permission screen; the test builds it from the
        // recorded intent to answer the request.
        UtilsTransActivity screen = Robolectric.buildActivity(UtilsTransActivity.class,
                shadowOf(activity.getApplication()).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
        // Denying the request cancels the recording, shows the toast and leaves the button's
        // permitted flag false.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        idle(0);
        assertEquals(List.of("cancel"), events);
        assertEquals("Allow the microphone to record voice messages", ShadowToast.getTextOfLatestToast());
        assertFalse(button.permitted);

        // a file where the voice folder should be makes the recorder fail
        grant();
        assertTrue(new File(activity.getFilesDir(), "voice").createNewFile());
        touch(MotionEvent.ACTION_DOWN, 50);
        assertEquals(List.of("cancel", "error"), events);
        // The denied press added only a 5; the failing press added a 2 and then a 5.
        assertEquals(List.of(5, 2, 5), states);
    }
}
