/*
 * Fills the local message table with three file messages and one image for group g1, then opens
 * the group history's file tab in a bare activity. It checks the list, the search, the sender
 * filter and opening a file's detail. setUp waits until the tab shows the three files, so every
 * test starts from the same list, and tearDown takes the activity down. The sender filter is
 * driven as the picker drives it: the choice is saved in SelectedUserManager and then announced on
 * an EventBus event.
 */
package com.dornetra.im.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.im.chat.R;
import com.dornetra.im.chat.activity.FileDetailActivity;
import com.dornetra.imsdk.db.ImDbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import fast.im.app.ServerRule;
import unnamed.EventBus;
import unnamed.SelectedUserManager;

/** The file tab of a group's chat history: the list, the search by name, the sender filter and opening a file. */
@RunWith(RobolectricTestRunner.class)
public class FileMsgHistoryFragmentTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity host;
    private FileMsgHistoryFragment tab;

    /**
     * Builds a file message's JSON content; the size is fixed at 2048 and the path follows the
     * name, so "notes.txt" gives "/files/1/notes.txt".
     */
    private static String file(String name) {
        return "{\"name\":\"" + name + "\",\"path\":\"/files/1/" + name + "\",\"size\":2048}";
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy(); // the tab stops hearing the sender picker
    }

    @Before
    public void setUp() {
        // Deletes earlier rows for this owner and group, so the table holds only the four messages
        // stored below.
        ImDbHelper.getInstance().getWritableDatabase().delete("message", "owner = 'u1' AND peer_uid = 'g1'", null);
        // The last argument orders the messages: the tab shows higher values first, giving notes,
        // budget, plan.
        MediaMsgHistoryFragmentTest.store("plan-bob", "u2", 5, file("Plan.docx"), 1);
        MediaMsgHistoryFragmentTest.store("budget-cid", "u3", 5, file("budget plan.xlsx"), 2);
        MediaMsgHistoryFragmentTest.store("notes-bob", "u2", 5, file("notes.txt"), 3);
        // An image message, which the file tab leaves out; the wait below is for 3 rows, not 4.
        MediaMsgHistoryFragmentTest.store("img-bob", "u2", 1, "{\"name\":\"/files/1/s11.png\"}", 4);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = controller.get();
        tab = FileMsgHistoryFragment.newInstance("g1", true, false);
        // commitNow attaches the tab at once, so its binding exists for the wait below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ServerRule.waitFor(() -> shown().size() == 3);
    }

    private List<String> shown() {
        List<String> fps = new ArrayList<>();
        tab.historyAdapter.getData().forEach(m -> fps.add(m.getFp()));
        return fps;
    }

    /**
     * Waits for the holder instead of forcing a layout, relying on the activity to lay the list
     * out.
     */
    private View row(int position) {
        RecyclerView list = tab.binding.chatHistoryFileRv;
        ServerRule.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchingFindsFilesByNameInAnyCase() {
        assertEquals(List.of("notes-bob", "budget-cid", "plan-bob"), shown()); // newest first
        // Upper-case "PLAN" still matches "Plan.docx" and "budget plan.xlsx", and it drops notes.
        tab.binding.chatHistorySearchEdt.setText("PLAN");
        tab.binding.searchIv.performClick();
        ServerRule.waitFor(() -> shown().equals(List.of("budget-cid", "plan-bob")));
        // Row 1 is Plan.docx, and the match in its name is highlighted with exactly one background
        // span.
        Spanned name = (Spanned) ((TextView) row(1).findViewById(R.id.item_file_name_tv)).getText();
        assertEquals(1, name.getSpans(0, name.length(), BackgroundColorSpan.class).length);

        // Bob picked as the sender: the search keeps its text and narrows to his files
        SelectedUserManager.getInstance().saveSelectedUsers(List.of(new SelectedUserManager.SelectedUser("u2", "Bob", "")));
        // Posting this event makes the tab read the saved sender and query again, keeping the
        // search text, so only Bob's plan file remains.
        EventBus.getInstance().getEvent("chatHisFileSelectUser").postValue("");
        ServerRule.waitFor(() -> shown().equals(List.of("plan-bob")));
        assertEquals(View.VISIBLE, tab.binding.tvReset.getVisibility());
    }

    @Test
    public void aFileOpensItsDetail() {
        // Row 2 is the oldest message, plan-bob.
        row(2).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(FileDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("g1", intent.getStringExtra("chatId"));
        assertEquals("plan-bob", intent.getStringExtra("msgFp"));
        assertEquals(true, intent.getBooleanExtra("isGroup", false));
    }

    @Test
    public void aSearchOfOnlyWildcardsShowsNoData() {
        // A search of only wildcard characters shows the no-data view without querying, so the
        // list keeps its 3 rows.
        tab.binding.chatHistorySearchEdt.setText("%%");
        tab.binding.searchIv.performClick();
        TextView noData = tab.noDataView;
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(3, shown().size()); // no search ran
    }
}
