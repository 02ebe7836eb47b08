/*
 * Drives the whole app, with the rule built for u4, from its launcher screen through scanning
 * group g1's join link to the group profile and then into the group chat. It checks the profile's
 * name, member count text and adapter size against what the server holds, then taps join and polls
 * until the chat screen is on top and its header counts one more member.
 */
package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fast.im.app.Host;
import fast.im.app.ServerRule;
import unnamed.ImClient;

@RunWith(RobolectricTestRunner.class)
public class GroupProfileActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u4");

    @Test
    public void aGroupsLinkShowsTheGroupAndJoiningOpensItsChat() throws Exception {
        Host.start(Host.launcherIntent());
        // The scan is only issued once the IM client reports it is connected.
        ServerRule.waitFor(() -> ImClient.getInstance().isConnected());
        Host.scan(server.server.url() + "/join/g1?from=u2"); // the scanner module's part: the link resolved, the group's profile opened
        GroupProfileActivity profile = (GroupProfileActivity) Host.top();
        assertEquals("Team", profile.mBinding.groupInfoLayout.groupSettingNameTv.getText().toString());
        assertEquals("Members (4)", profile.mBinding.groupInfoLayout.chatGroupCount.getText().toString());
        assertEquals(4, profile.memberAdapter.getItemCount());

        Host.tap("join_group_tv");
        // Joining is asynchronous, so each poll calls Host.follow and then checks again whether
        // the group chat has reached the top.
        ServerRule.waitFor(() -> {
            Host.follow();
            return Host.top() instanceof GroupChatActivity;
        });
        GroupChatActivity group = (GroupChatActivity) Host.top();
        assertEquals("g1", group.getIntent().getStringExtra("chatId"));
        // The header goes from four members to "Team(5)" only after the join has reached this
        // screen, so this wait proves the new membership is shown.
        ServerRule.waitFor(() -> group.headerNicknameText.getText().toString().equals("Team(5)"));
    }
}
