/*
 * Tests the sender picker that chat history uses as a filter. It opens the picker for a one-to-one
 * chat or a group, reads the list through the adapter's data, and drives search text, row taps and
 * chip deletes through the view binding. open builds the activity with the extras the picker
 * reads, names turns the adapter's contacts into shown names, and row waits until a named row has
 * a view holder. Group tests seed SelectedUserManager before opening, so the picker starts with
 * those ids ticked. The one-to-one tests read the list straight after setup, while the group tests
 * first wait for four members to load.
 */
package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.im.chat.R;
import com.dornetra.imsdk.contact.model.ContactEntity;
import com.dornetra.imsdk.contact.db.ContactDaoManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import fast.im.app.ServerRule;
import unnamed.SelectedUserManager;

/** Who the history tabs can filter by: the two people of a one-to-one chat, or the group's members with a search. */
@RunWith(RobolectricTestRunner.class)
public class ChatHisSelectUserActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    public static ChatHisSelectUserActivity open(String chatId, boolean isGroup) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatHisSelectUserActivity.class)
                .putExtra("chatId", chatId).putExtra("isGroup", isGroup).putExtra("hisType", 2);
        return Robolectric.buildActivity(ChatHisSelectUserActivity.class, intent).setup().get();
    }

    /** The names the list shows, top down. */
    public static List<String> names(ChatHisSelectUserActivity picker) {
        List<String> names = new ArrayList<>();
        for (ContactEntity c : picker.contactAdapter.getData()) {
            names.add(c.getNickNameOrRemark());
        }
        return names;
    }

    /** The list's row showing this name. */
    public static View row(ChatHisSelectUserActivity picker, String name) {
        RecyclerView list = picker.mBinding.recList;
        // The name must already be in the list, because indexOf gives -1 otherwise and no holder
        // would ever appear at that position.
        int position = names(picker).indexOf(name);
        // A holder exists only once the RecyclerView has bound that row, so the code polls for it
        // before taking its view.
        ServerRule.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aOneToOneChatOffersThePeerAndMe() {
        // Stores u2 as a contact of u1 with "Bob" and "Bobby"; the list shows "Bobby", the name
        // getNickNameOrRemark picks for this entry.
        ContactDaoManager.getInstance().insertOrReplace("u1", new ContactEntity("u2", "u2", "Bob", "Bobby", "", "", "", 0, ""));
        ChatHisSelectUserActivity picker = open("u2", false);
        assertEquals(List.of("Ann", "Bobby"), names(picker));

        picker.mBinding.contactSearchEdt.setText("Bob"); // the remark, or the nickname, contains it
        assertEquals(List.of("Bobby"), names(picker));
        picker.mBinding.contactSearchEdt.setText("bob"); // case counts
        assertEquals(List.of(), names(picker));
        // The clear icon empties the search, and the full two-person list returns.
        picker.mBinding.clearIv.performClick();
        assertEquals(List.of("Ann", "Bobby"), names(picker));
    }

    @Test
    public void aOneToOneChatWithSomeoneNotAFriendOffersMeAlone() {
        // u6 is never stored as a contact of u1, so only the one entry for u1 remains.
        ChatHisSelectUserActivity picker = open("u6", false);
        assertEquals(List.of("Ann"), names(picker));
    }

    @Test
    public void aGroupChatSearchesItsMembersWithTheFilterPicked() {
        // The picks are seeded before the activity is created, so member u3 ("Cid") starts ticked
        // and the confirm label counts it.
        SelectedUserManager.getInstance().setSelectedUserIds(Set.of("u3"));
        ChatHisSelectUserActivity picker = open("g1", true);
        // Group members arrive asynchronously, unlike the one-to-one list, so the test waits for
        // all four.
        ServerRule.waitFor(() -> picker.contactAdapter.getData().size() == 4);
        assertEquals(List.of("Ann", "Bob", "Cid", "Fay"), names(picker));
        assertTrue(((CheckBox) row(picker, "Cid").findViewById(R.id.cb_select)).isChecked());
        assertEquals("Done (1)", picker.rightTv.getText().toString());

        // The group search with "BO" still reaches "Bob", unlike the case-sensitive one-to-one
        // filter above; the wait allows for the search being applied after the text changes.
        picker.mBinding.contactSearchEdt.setText("BO");
        ServerRule.waitFor(() -> names(picker).equals(List.of("Bob")));
        // Tapping the row adds u2 to the seeded u3, which gives two picks and two chips in
        // rvSelected.
        row(picker, "Bob").performClick();
        assertEquals("Done (2)", picker.rightTv.getText().toString());
        assertEquals(2, picker.mBinding.rvSelected.getAdapter().getItemCount());
    }

    @Test
    public void unpickingEveryoneTurnsConfirmOff() {
        // Seeding u2 alone leaves exactly one chip, Bob, at position 0.
        SelectedUserManager.getInstance().setSelectedUserIds(Set.of("u2"));
        ChatHisSelectUserActivity picker = open("g1", true);
        ServerRule.waitFor(() -> picker.contactAdapter.getData().size() == 4);
        RecyclerView chips = picker.mBinding.rvSelected;
        ServerRule.waitFor(() -> chips.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Bob", ((TextView) chips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        // Deleting the only chip leaves no picks, so the confirm text loses its count, is
        // disabled, and the chip area hides.
        chips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_delete).performClick();
        assertFalse(picker.rightTv.isEnabled());
        assertEquals("Done", picker.rightTv.getText().toString());
        assertEquals(View.GONE, picker.mBinding.areaSelectRv.getVisibility());
    }
}
