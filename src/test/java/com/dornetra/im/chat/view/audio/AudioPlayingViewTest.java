/*
 * Robolectric test with native graphics, so that draw writes real pixels that can be sampled. It
 * builds an AudioPlayingView with fixed colours, 6-pixel bars, 4-pixel padding and a 30-pixel
 * maximum height. It checks bar counts against voice lengths, the view's width, the played share
 * filled in the top colour, and that the view's timer is cancelled once the view leaves its
 * parent.
 */
package com.dornetra.im.chat.view.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.dornetra.im.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.TimerTask;

/** The voice bubble's waveform: bars by length, and the played share drawn in the top colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AudioPlayingViewTest {
    /**
     * These are the opaque ARGB forms of the "#0000ff" and "#00ff00" attributes given below.
     */
    private static final int TOP = 0xff0000ff;
    private static final int BOTTOM = 0xff00ff00;

    /**
     * Draws the view into a bitmap and samples one pixel at the centre of a bar, 3 pixels above
     * the bottom edge. For bar 5 the sample is at x = 5 * (6 + 4) + 3 = 53.
     */
    private static int pixelOfBar(AudioPlayingView view, int bar) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) (bar * (view.pointerWidth + view.pointerPadding) + view.pointerWidth / 2), view.getHeight() - 3);
    }

    @Test
    public void barsFollowTheLengthAndFillWhilePlaying() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AudioPlayingView view = new AudioPlayingView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.pointer_top_color, "#0000ff")
                .addAttribute(R.attr.pointer_bottom_color, "#00ff00")
                .addAttribute(R.attr.pointer_width, "6px")
                .addAttribute(R.attr.pointer_padding, "4px")
                .addAttribute(R.attr.pointer_max_height, "30px")
                .build());
        LinearLayout root = new LinearLayout(activity);
        root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 100));
        activity.setContentView(root);
        // Idling the main looper runs the pending layout pass, so the view has a width before it
        // is drawn.
        shadowOf(Looper.getMainLooper()).idle();

        // Pairs a voice length with its expected bar count, for example 9 gives 9 bars and 15
        // gives 12. Both 60 and 90 give 25 bars, so the count stops growing at 60.
        int[][] table = {{0, 3}, {1, 3}, {2, 5}, {4, 7}, {9, 9}, {15, 12}, {25, 15}, {35, 18}, {45, 20}, {55, 23}, {60, 25}, {90, 25}};
        for (int[] row : table) {
            view.setVoiceLength(row[0]);
            assertEquals(row[1], view.pointers.size());
            assertEquals(row[1], view.createPointers(row[0]).size());
        }
        view.setVoiceLength(10);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected width is counted in 10-pixel slots, each a bar of 6 plus padding of 4.
        assertEquals(12 * 10, view.getWidth());

        view.updateProgress(5);
        // Progress is ignored until startPlaying is called.
        assertEquals(0, view.playedCount);
        view.startPlaying();
        view.updateProgress(5);
        // A progress of 5 marks bars 0 to 5 as played, so bar 5 is drawn in the top colour and bar
        // 6 in the bottom colour.
        assertEquals(6, view.playedCount);
        assertEquals(TOP, pixelOfBar(view, 5));
        assertEquals(BOTTOM, pixelOfBar(view, 6));
        view.updateProgress(30);
        // A progress of 30 is past the last bar, so the played count is capped at the 12 bars.
        assertEquals(12, view.playedCount);
        assertEquals(TOP, pixelOfBar(view, 11));

        view.stopPlaying();
        view.setVoiceData(15, view.createPointers(15));
        assertEquals(12, view.pointerCount);
        assertEquals(TOP, pixelOfBar(view, 0));

        root.removeView(view); // the row leaves the screen: its timer's thread ends
        // java.util.Timer throws IllegalStateException when asked to schedule after it has been
        // cancelled, so this shows that removing the view cancelled its timer.
        assertThrows(IllegalStateException.class, () -> view.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }
}
