/*
 * Opens two base-module screens under Robolectric with the server rule for user u3: each test
 * calls the screen's static start helper on a blank host activity, then builds the screen from the
 * intent the host recorded, since a start request is only recorded and runs no activity by itself.
 */
package com.dornetra.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.dornetra.base.activity.complain.ComplainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fast.im.app.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {
    @Rule
    public ServerRule server = new ServerRule("u3");

    @Test
    public void complaintIsSentOnceWritten() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ComplainActivity.start(host, "g1", "1");
        // getNextStartedActivity also removes the intent, so it can be read only once.
        ComplainActivity screen = Robolectric.buildActivity(ComplainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        screen.mBinding.btSubmit.performClick();
        // The empty first submit must only toast and keep the screen open; waitFor polls because
        // the toast may come later.
        ServerRule.waitFor(() -> "Please write what is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        screen.mBinding.etContent.setText("spam");
        screen.mBinding.btSubmit.performClick();
        ServerRule.waitFor(screen::isFinishing);
        assertEquals("Report sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrCodeCardShowsTheGroup() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QrCodeActivity.start(host, "g1", "Team", "");
        QrCodeActivity screen = Robolectric.buildActivity(QrCodeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("Team", screen.mBinding.tvName.getText().toString());
    }
}
