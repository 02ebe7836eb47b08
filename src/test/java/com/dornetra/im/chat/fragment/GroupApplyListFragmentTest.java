/*
 * Opens the request list screen for group g1 through its start helper and works its two pages:
 * position 0 lists every request and position 1 the pending ones. A decision is made by clicking
 * agree or refuse and then the popup's confirm button. The tests then wait for the affected rows'
 * beStatus to change in place, and check that the other page and a reopened screen agree. Pages
 * are looked up by the tag "f" plus their position, so a page has to be selected before it can be
 * found.
 */
package com.dornetra.im.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.im.chat.R;
import com.dornetra.im.chat.activity.GroupApplyListActivity;
import com.dornetra.im.chat.api.GroupApplyListApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import fast.im.app.ServerRule;

/**
 * Each test opens the screen fresh; the second test opens it twice to read back what was kept.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupApplyListFragmentTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    private GroupApplyListActivity activity;

    private GroupApplyListFragment page(int position) {
        // Passing false skips the scroll animation, but the page is still created asynchronously,
        // so its fragment is awaited by tag.
        activity.mBinding.viewPager.setCurrentItem(position, false);
        ServerRule.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + position) != null);
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
        return (GroupApplyListFragment) page;
    }

    /**
     * Forces a 1000 by 3000 layout so rows get view holders; a missing row fails with a
     * NullPointerException.
     */
    private static View row(GroupApplyListFragment page, int position) {
        RecyclerView list = page.binding.rv;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void confirm() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Takes the confirmation popup to be the content view's last child.
        content.getChildAt(content.getChildCount() - 1).findViewById(fast.im.app.R.id.popup_confirm).performClick();
    }

    private void open() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupApplyListActivity.start(host, "g1");
        // Builds the screen from the intent that start actually sent, so it receives the same
        // extras a real launch would.
        activity = Robolectric.buildActivity(GroupApplyListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void agreeingToOneRequestAddsTheApplicant() {
        open();
        GroupApplyListFragment all = page(0);
        // Three requests: m1 first and still open, and one already agreed at position 2.
        ServerRule.waitFor(() -> all.adapter.getData().size() == 3);
        List<GroupApplyListApi.Result.RecordsBean> rows = all.adapter.getData();
        assertEquals("m1", rows.get(0).getMemreqUuid());
        // The bar for acting on several requests stays hidden on the page of all requests.
        assertEquals(View.GONE, all.binding.bottomLl.getVisibility());
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.agree_or_refuse_group).getVisibility());
        assertEquals("Agreed", ((android.widget.TextView) row(all, 2).findViewById(R.id.status_tv)).getText().toString());

        row(all, 0).findViewById(R.id.agree_btn).performClick();
        confirm();
        // The row object in the adapter's data is updated in place, so the list captured above can
        // be polled.
        ServerRule.waitFor(() -> rows.get(0).getBeStatus() == 4);
        assertEquals(View.GONE, row(all, 0).findViewById(R.id.agree_or_refuse_group).getVisibility());

        // the pending page no longer has it
        GroupApplyListFragment pending = page(1);
        ServerRule.waitFor(() -> pending.adapter.getData().size() == 1);
        assertEquals("m2", pending.adapter.getData().get(0).getMemreqUuid());
    }

    @Test
    public void refusingSeveralAtOnceAndHandledRequestsStayAsTheyAre() {
        open();
        GroupApplyListFragment pending = page(1);
        ServerRule.waitFor(() -> pending.adapter.getData().size() == 2);
        // The pending page shows the bar for acting on several requests.
        assertEquals(View.VISIBLE, pending.binding.bottomLl.getVisibility());

        pending.binding.refuseBtn.performClick();
        // With nothing selected, refuse only shows a toast.
        assertEquals(activity.getString(R.string.multi_mode_no_data_select), waitForToast());

        // The select-all row checks both pending requests.
        pending.binding.checkboxLl.performClick();
        assertEquals(2, pending.adapter.getSelectedItems().size());
        pending.binding.refuseBtn.performClick();
        confirm();
        // Both reach beStatus 2 after the refusal, and the selection is cleared.
        ServerRule.waitFor(() -> pending.adapter.getData().get(1).getBeStatus() == 2);
        assertEquals(2, pending.adapter.getData().get(0).getBeStatus());
        assertTrue(pending.adapter.getSelectedItems().isEmpty());

        // a second decision on handled requests changes nothing
        row(pending, 0).performClick();
        pending.binding.agreeBtn.performClick();
        confirm();
        // The selection clears once the second decision completes, but beStatus stays 2.
        ServerRule.waitFor(() -> pending.adapter.getSelectedItems().isEmpty());
        assertEquals(2, pending.adapter.getData().get(0).getBeStatus());
        // A fresh screen reads the requests again and still shows both refusals.
        open();
        GroupApplyListFragment all = page(0);
        ServerRule.waitFor(() -> all.adapter.getData().size() == 3);
        assertEquals(2, all.adapter.getData().get(0).getBeStatus());
        assertEquals(2, all.adapter.getData().get(1).getBeStatus());
    }

    /**
     * Waits for any toast to appear and returns its text.
     */
    private static String waitForToast() {
        ServerRule.waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
