/*
 * Checks group g1's admin screen and ChatHistoryManager's admin calls against the test server. The
 * helpers setAdmins and adminUids turn the callback API into blocking calls by polling one-slot
 * arrays that the callbacks fill. The owner test grants u3 through the API in place of the picker,
 * then revokes the first listed admin; the other test checks the refusal codes the server gives
 * for a non-owner and for an unknown user.
 */
package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.im.chat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fast.im.app.ServerRule;
import com.dornetra.imsdk.netty.model.GroupMember;

import unnamed.ChatHistoryManager;
import unnamed.GroupMembersCallback;
import unnamed.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class GroupSetManagerActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    /**
     * role is handed to the screen at start; 2 shows the transfer-owner row and 1 hides it, as the
     * tests assert.
     */
    private static GroupSetManagerActivity open(int role) {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupSetManagerActivity.start(host, "g1", role);
        return Robolectric.buildActivity(GroupSetManagerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static int setAdmins(String uid, boolean grant) {
        // 0 means no answer yet, so success is recorded as 200 and a failure keeps the server's
        // code; a fail code of 0 would never end the wait.
        int[] code = {0};
        ChatHistoryManager.getInstance().setGroupAdmins("g1", new ArrayList<>(Arrays.asList(uid)), grant, new ResultCallback() {
            @Override
            public void onSuccess() {
                code[0] = 200;
            }

            @Override
            public void onFail(int failCode, String message) {
                code[0] = failCode;
            }
        });
        ServerRule.waitFor(() -> code[0] != 0);
        return code[0];
    }

    private static List<String> adminUids() {
        List<String> uids = new ArrayList<>();
        boolean[] done = {false};
        ChatHistoryManager.getInstance().getGroupAdmins("g1", new GroupMembersCallback() {
            @Override
            public void onSuccess(List<GroupMember> members) {
                // Only the uids are kept, in the order the server lists the admins, which the
                // final equals check depends on.
                for (GroupMember member : members) {
                    uids.add(member.getUserUid());
                }
                done[0] = true;
            }

            @Override
            public void onFail(int code, String message) {
                // A failure leaves the list empty, so it never equals an expected list and a
                // caller that waits on it keeps polling.
                done[0] = true;
            }
        });
        ServerRule.waitFor(() -> done[0]);
        return uids;
    }

    @Test
    public void ownerAddsAndRemovesAdmins() {
        GroupSetManagerActivity screen = open(2);
        assertEquals(View.VISIBLE, screen.mBinding.groupChangeMasterLayout.getVisibility());
        // The group starts with one admin, loaded asynchronously.
        ServerRule.waitFor(() -> screen.adminAdapter.getData().size() == 1);

        // the contact picker (another module) grants the role, then answers RESULT_OK
        screen.mBinding.groupChangeAdminLayout.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The screen must ask the picker with operateType 2.
        assertEquals(2, picker.intent.getIntExtra("operateType", 0));
        // The picker is not run, so the grant it would make is done directly before its RESULT_OK
        // is delivered; the screen then reloads and finds two admins.
        assertEquals(200, setAdmins("u3", true));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        ServerRule.waitFor(() -> screen.adminAdapter.getData().size() == 2);

        RecyclerView list = screen.mBinding.adminRv;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Row 0's cancel opens a confirm popup added as the last child of the content view, and
        // its confirm revokes that admin.
        list.getChildAt(0).findViewById(R.id.item_contact_cancel).performClick();
        ViewGroup content = screen.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).findViewById(fast.im.app.R.id.popup_confirm).performClick();
        // The adapter drops the row at once, before the server's answer is awaited.
        assertEquals(1, screen.adminAdapter.getData().size());
        // the revoke went to the server: a fresh screen lists only the remaining admin
        ServerRule.waitFor(() -> adminUids().equals(Arrays.asList("u3")));
    }

    @Test
    public void onlyTheOwnerMayChangeAdmins() throws Exception {
        server.signIn("u2");
        // A non-owner's grant is refused with 403, and a screen opened with role 1 hides the
        // transfer row.
        assertEquals(403, setAdmins("u3", true));
        assertEquals(View.GONE, open(1).mBinding.groupChangeMasterLayout.getVisibility());
        server.signIn("u1");
        // Back as the owner, a grant can still be refused: for u5 in g1 the server answers 404.
        assertEquals(404, setAdmins("u5", true));
    }
}
