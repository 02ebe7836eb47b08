/*
 * Shows three popups in bare activities and reads each one's choice through the listener handed
 * in. The mention picker is checked for whether it offers "@all", which depends on the signed-in
 * user's role in g1 as the server answers it, and for its filtering as text is typed into its
 * search field. The long-press action menu and the delete confirmation are checked for what they
 * pass to their listeners and whether they close. A popup's list is measured and laid out by hand
 * so that its rows exist to be clicked.
 */
package com.dornetra.im.chat.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.MsgLongActionPopRvAdapter;
import com.dornetra.imsdk.db.greendao.GroupEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fast.im.app.ServerRule;
import unnamed.ChatHistoryManager;
import unnamed.GroupInfoCallback;

@RunWith(RobolectricTestRunner.class)
public class ChatPopupsTest {
    @Rule
    public ServerRule server = new ServerRule("u2");

    private static List<MessageAtPickerPopup.AtMember> members() {
        return Arrays.asList(new MessageAtPickerPopup.AtMember("-1", null, "@all"),
                new MessageAtPickerPopup.AtMember("u1", "", "Ann", "Ann", "Boss", null, null, null),
                new MessageAtPickerPopup.AtMember("u3", "", "Cid", "Cid", "", null, null, null));
    }

    private static RecyclerView rows(MessageAtPickerPopup popup) {
        RecyclerView list = popup.findViewById(R.id.rv_members);
        // measure(0, 0) passes UNSPECIFIED specs; with the fixed 1000 by 1000 layout this makes
        // the RecyclerView bind child views the test can click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void atPickerOffersAtAllToAdminsAndFiltersByName() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<MessageAtPickerPopup.AtMember> picked = new ArrayList<>();
        MessageAtPickerPopup popup = new MessageAtPickerPopup(host, members(), "g1", picked::add);
        popup.show();
        // u2 is an admin of g1: the "@all" entry shows once the server has told the role
        ServerRule.waitFor(() -> rows(popup).getAdapter().getItemCount() == 3);

        ((EditText) popup.findViewById(R.id.et_search)).setText("bo"); // the group nickname
        RecyclerView list = rows(popup);
        // Only Ann matches, so child 0 of the relaid list is her row.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        assertEquals("u1", picked.get(0).getUserId());
        // Choosing a member also closes the popup.
        assertFalse(popup.isShow());
    }

    @Test
    public void atPickerHidesAtAllFromOrdinaryMembers() throws Exception {
        // Signs in as Cid, who is not an admin of g1.
        server.signIn("u3");
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageAtPickerPopup popup = new MessageAtPickerPopup(host, members(), "g1", m -> {
        });
        popup.show();
        boolean[] answered = {false}; // a second look-up, sent after the popup's, to wait on
        ChatHistoryManager.getInstance().getGroupInfo("g1", new GroupInfoCallback() {
            @Override
            public void onGroupLoaded(GroupEntity group, int source) {
                answered[0] = true;
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        ServerRule.waitFor(() -> answered[0]);
        // The popup's own answer comes before this one's; the sleep and a trivially true wait give
        // it time to reach the list before the rows are counted.
        Thread.sleep(200);
        ServerRule.waitFor(() -> true);
        // Ann and Cid only: "@all" is withheld.
        assertEquals(2, rows(popup).getAdapter().getItemCount());
    }

    @Test
    public void popupsHandTheirChoiceToTheListener() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MsgLongActionPopRvAdapter.ActionItem mute = new MsgLongActionPopRvAdapter.ActionItem("Mute");
        int[] chosen = {-1};
        MsgLongActionPop actions = new MsgLongActionPop(host, Arrays.asList(new MsgLongActionPopRvAdapter.ActionItem("@Bob"), mute))
                .setOnActionClickListener((position, item) -> chosen[0] = item == mute ? position : -2);
        actions.show();
        RecyclerView list = actions.findViewById(R.id.rv_actions);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Child 1 is the mute entry, the second in the list.
        list.getChildAt(1).performClick();
        assertEquals(1, chosen[0]);
        assertFalse(actions.isShow());

        boolean[] withAuthCode = {false};
        MessageDeleteConfirmPopup delete = new MessageDeleteConfirmPopup(host, true);
        delete.show();
        // The listener is set after show(), so the confirm button must read it when clicked rather
        // than when shown.
        delete.setOnConfirmClickListener(flag -> withAuthCode[0] = flag);
        delete.findViewById(fast.im.app.R.id.popup_confirm).performClick();
        assertTrue(withAuthCode[0]);
    }
}
