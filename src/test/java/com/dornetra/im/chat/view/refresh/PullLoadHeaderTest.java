/*
 * Drives a SmartRefreshLayout that holds a PullLoadHeader and a RecyclerView with synthetic touch
 * events. It checks the header's translation, the icon's scale and the spinning drawable at rest,
 * during a short pull, and through a full pull that starts one refresh. The layout becomes the
 * activity's content, and the main looper is idled so measuring gives the header a real height
 * before any gesture. The refreshes counter, raised only by onRefresh, shows whether a release
 * started a load. finishRefresh ends that load, and another idle lets the header and list return.
 */
package com.dornetra.im.chat.view.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The header in the refresh layout: it scales in and spins while pulled, and stops when loading ends. */
@RunWith(RobolectricTestRunner.class)
public class PullLoadHeaderTest {
    /**
     * Must be set before send is called, since send dispatches into it.
     */
    private SmartRefreshLayout layout;
    /**
     * Counts onRefresh calls: it stays 0 after the short pull and becomes 1 after the full one.
     */
    private int refreshes;

    /**
     * Builds a one-pointer event at x 50 and the given y and hands it to the layout's own
     * dispatchTouchEvent, so the layout's drag handling sees it. Recycling returns the obtained
     * event to the pool.
     */
    private void send(int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 50, y, 0);
        layout.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pullingSpinsTheHeaderAndReleasingPastItLoads() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        layout = new SmartRefreshLayout(activity, null);
        PullLoadHeader header = new PullLoadHeader(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        layout.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshes++;
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
        activity.setContentView(layout);
        // Runs the pending layout passes; without them the header height would still be 0 and the
        // assertions below would fail.
        shadowOf(Looper.getMainLooper()).idle();
        int height = header.getHeight();
        assertTrue(height > 0);
        // At rest the header is shifted up by exactly its own height, out of view.
        assertEquals(-height, header.getTranslationY(), 0);
        assertFalse(header.loadingDrawable.isRunning());

        // a short pull: the icon is half grown and spinning, and letting go slides back without a load
        float pulled = 200; // past the touch slop, where the drag starts
        send(MotionEvent.ACTION_DOWN, 0);
        // The first move covers the slop so the drag begins; only distance beyond it counts as
        // pull, which is why the next move adds half the height to pulled.
        send(MotionEvent.ACTION_MOVE, pulled);
        send(MotionEvent.ACTION_MOVE, pulled + height / 2f);
        // A pull of half the header's height is expected to scale the icon to 0.5, within 0.01.
        assertEquals(0.5f, header.headerImage.getScaleX(), 0.01f);
        assertTrue(header.loadingDrawable.isRunning());
        // The list follows the finger by the same half height, within one pixel.
        assertEquals(height / 2f, list.getTranslationY(), 1);
        send(MotionEvent.ACTION_UP, pulled + height / 2f);
        assertEquals(0, refreshes);
        assertEquals(-height, header.getTranslationY(), 0);

        // a pull past the header's height loads once and keeps the header showing until the load ends
        send(MotionEvent.ACTION_DOWN, 0);
        send(MotionEvent.ACTION_MOVE, pulled);
        // A pull of the height plus 20 beyond the drag start passes the header's full height, the
        // distance at which a release is expected to refresh.
        send(MotionEvent.ACTION_MOVE, pulled + height + 20);
        send(MotionEvent.ACTION_UP, pulled + height + 20);
        assertEquals(1, refreshes);
        // While loading, the header sits at translation 0, fully shown.
        assertEquals(0, header.getTranslationY(), 0);
        assertTrue(header.loadingDrawable.isRunning());
        layout.finishRefresh();
        // Idling lets the finish run, so the drawable stops and both views go back to their
        // resting offsets.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(header.loadingDrawable.isRunning());
        assertEquals(-height, header.getTranslationY(), 0);
        assertEquals(0, list.getTranslationY(), 0);
    }
}
