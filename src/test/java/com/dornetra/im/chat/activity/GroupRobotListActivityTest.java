/*
 * Starts the robot list for group g1 the way a caller would, through its static start method from
 * a plain host activity, then builds the activity from the intent that start recorded. It polls
 * until the adapter holds the server's two robots and checks the first one's name.
 */
package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fast.im.app.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class GroupRobotListActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u3");

    @Test
    public void listsTheGroupsRobots() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupRobotListActivity.start(host, "g1");
        // Robolectric only records the intent that start fired, so the test builds the screen from
        // it by hand.
        GroupRobotListActivity robots = Robolectric.buildActivity(GroupRobotListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ServerRule.waitFor(() -> robots.robotAdapter.getData().size() == 2);
        assertEquals("Helper bot", robots.robotAdapter.getData().get(0).getName());
    }
}
