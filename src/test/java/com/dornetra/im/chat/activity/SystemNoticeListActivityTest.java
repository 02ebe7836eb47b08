/*
 * Drives the system-notice list and detail screens under Robolectric against a stub server that a
 * ServerRule sets up for user u1. Notices are pushed through the stub. The list screen is opened
 * through its own startWithId intent, and each test polls with ServerRule.waitFor until the
 * adapter's row count reaches the expected value before it asserts on rows. The row helpers share
 * one pattern: scroll the RecyclerView, force an exact 1000x1000 measure and layout so the wanted
 * holder exists, then read views from it. The tests cover live pushes, paging older notices by
 * pull, marking read, multi-select delete, and the empty and imageless cases.
 */
package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.im.chat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fast.im.app.ServerRule;
import fast.im.stubserver.StubServer;
import unnamed.ChatMessageManager;

@RunWith(RobolectricTestRunner.class)
public class SystemNoticeListActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    /**
     * Starts the screen the way the app does: startWithId fires an intent from a plain host
     * activity, and the captured intent builds and sets up the real screen, so its extras come
     * from startWithId itself.
     */
    private static SystemNoticeListActivity open() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SystemNoticeListActivity.startWithId(host, "system");
        return Robolectric.buildActivity(SystemNoticeListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Counts adapter items rather than child views, so the count is right even when rows lie off
     * screen; tests poll it because notices arrive asynchronously.
     */
    private static int rows(SystemNoticeListActivity screen) {
        return screen.mBinding.rv.getAdapter().getItemCount();
    }

    /**
     * Scrolling alone creates no holder here, so the forced measure and layout after
     * scrollToPosition are what make findViewHolderForAdapterPosition return a holder for the
     * position instead of null.
     */
    private static View row(SystemNoticeListActivity screen, int position) {
        RecyclerView list = screen.mBinding.rv;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the tv_title text of a laid-out row; position 0 is the oldest notice shown, as the
     * paging test shows.
     */
    private static String title(SystemNoticeListActivity screen, int position) {
        return ((TextView) row(screen, position).findViewById(R.id.tv_title)).getText().toString();
    }

    private StubServer stub() {
        return server.server;
    }

    @Test
    public void pushedNoticeShowsAndOpensInDetail() throws Exception {
        // u1 connects to the link so the stub can push live notices, and the wait on the "system"
        // entry in ChatMessageManager makes the list open with one row already stored.
        server.connectIm("u1", true);
        stub().pushSystemNotice("u1", "Welcome", "Hello there", null);
        ServerRule.waitFor(() -> ChatMessageManager.getInstance().getMsgBean("system") != null);
        SystemNoticeListActivity screen = open();
        ServerRule.waitFor(() -> rows(screen) == 1);

        // The second push carries an image served by the stub, which the detail screen must load;
        // the notice lands at position 1, after the earlier one.
        String image = stub().url() + "/files/1/s11.png";
        stub().pushSystemNotice("u1", "Maintenance", "Down at noon", image);
        ServerRule.waitFor(() -> rows(screen) == 2);
        assertEquals("Maintenance", title(screen, 1));

        // Tapping the row starts the detail screen; its intent is captured from the list screen
        // and built, so the header, content and loaded drawable show that the notice's fields
        // reached it.
        row(screen, 1).performClick();
        SystemNoticeDetailActivity detail = Robolectric.buildActivity(SystemNoticeDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Maintenance", ((TextView) detail.findViewById(fast.im.app.R.id.header_title_tv)).getText().toString());
        assertEquals("Down at noon", detail.mBinding.contentTv.getText().toString());
        ServerRule.waitFor(() -> detail.mBinding.detailIv.getDrawable() != null);
    }

    @Test
    public void pullLoadsOlderPagesAndTheNewestIsMarkedRead() {
        // The pushes are made without a connection, so all 25 stay unread on the stub until the
        // list loads them.
        for (int i = 1; i <= 25; i++) {
            stub().pushSystemNotice("u1", "Notice " + i, "text " + i, null);
        }
        assertEquals(25, stub().unreadSystemNotices("u1"));
        SystemNoticeListActivity screen = open();
        // The first load shows the newest 20 of 25, oldest first: positions 0 to 19 hold notices 6
        // to 25.
        ServerRule.waitFor(() -> rows(screen) == 20);
        assertEquals("Notice 6", title(screen, 0));
        assertEquals("Notice 25", title(screen, 19));
        // Opening the list must mark the notices read on the server, which brings the stub's
        // unread count to zero.
        ServerRule.waitFor(() -> stub().unreadSystemNotices("u1") == 0);

        // Laying out row 0 scrolls the list to its top, so the downward drag below counts as a
        // pull to load more.
        row(screen, 0);
        long now = SystemClock.uptimeMillis();
        // A down at y 100 followed by a move to y 600 within 50 ms is a 500-pixel downward drag on
        // the refresh layout, which triggers loading the older page.
        screen.mBinding.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 100, 0));
        screen.mBinding.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 500, 600, 0));
        // The older page adds the remaining five, notices 1 to 5, at the top, for 25 rows.
        ServerRule.waitFor(() -> rows(screen) == 25);
        assertEquals("Notice 1", title(screen, 0));
        assertEquals("Notice 25", title(screen, 24));
    }

    @Test
    public void selectSeveralAndDeleteThem() {
        for (int i = 1; i <= 3; i++) {
            stub().pushSystemNotice("u1", "Notice " + i, "text " + i, null);
        }
        SystemNoticeListActivity screen = open();
        ServerRule.waitFor(() -> rows(screen) == 3);
        // The header's right-hand text enters select mode, reads "Done" once rows are checked, and
        // reads "Delete" again after the deletion.
        TextView delete = screen.mTvRightSubTitle;
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.checkBox).getVisibility());

        // back first leaves select mode
        delete.performClick();
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.checkBox).getVisibility());
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.checkBox).getVisibility());

        // Select mode again; checking rows 0 and 2 leaves only notice 2 unchecked.
        delete.performClick();
        row(screen, 0).performClick();
        row(screen, 2).performClick();
        assertEquals("Done", delete.getText().toString());
        // With rows checked, the button opens a confirm popup, added as the last child of the
        // content view; its popup_confirm button performs the deletion.
        delete.performClick();
        ViewGroup content = screen.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).findViewById(fast.im.app.R.id.popup_confirm).performClick();
        ServerRule.waitFor(() -> rows(screen) == 1);
        assertEquals("Notice 2", title(screen, 0));
        assertEquals("Delete", delete.getText().toString());

        // the server kept only the one left
        SystemNoticeListActivity again = open();
        ServerRule.waitFor(() -> rows(again) == 1);
    }

    @Test
    public void deleteWithoutNoticesDoesNothingAndANoticeWithoutImageHidesIt() {
        // With no notices, the delete button must not enter select mode, so this single back press
        // finishes the screen instead of leaving select mode.
        SystemNoticeListActivity screen = open();
        screen.mTvRightSubTitle.performClick();
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());

        // An empty image string must leave detailIv hidden rather than trying to load anything.
        SystemNoticeDetailActivity.startNoticeDetail(screen, "Title", "Text", "");
        SystemNoticeDetailActivity detail = Robolectric.buildActivity(SystemNoticeDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, detail.mBinding.detailIv.getVisibility());
    }
}
