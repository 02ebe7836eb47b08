package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.api.QrCodeResolverApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fast.im.app.ServerRule;
import unnamed.CallbackHolder;
import unnamed.HttpCallback;
import unnamed.HttpClient;

@RunWith(RobolectricTestRunner.class)
public class GroupProfileActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u4");

    @Test
    public void aGroupsLinkShowsTheGroupAndJoiningOpensItsChat() throws Exception {
        server.connectIm("u4", true);
        QrCodeResolverApi.GroupData[] data = {null};
        HttpClient.request(new QrCodeResolverApi().setContent(server.server.url() + "/join/g1?from=u2"),
                new HttpCallback<HttpData<QrCodeResolverApi.GroupData>>(new CallbackHolder<>()) {
                    @Override
                    public void onSucceed(HttpData<QrCodeResolverApi.GroupData> result) {
                        data[0] = result.getData();
                    }
                });
        ServerRule.waitFor(() -> data[0] != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupProfileActivity.class).putExtra("groupInfo", data[0]);
        GroupProfileActivity profile = Robolectric.buildActivity(GroupProfileActivity.class, intent).setup().get();
        assertEquals("Team", profile.mBinding.groupInfoLayout.groupSettingNameTv.getText().toString());
        assertEquals("Members (4)", profile.mBinding.groupInfoLayout.chatGroupCount.getText().toString());
        assertEquals(4, profile.memberAdapter.getItemCount());

        profile.mBinding.joinGroupTv.performClick();
        ServerRule.waitFor(profile::isFinishing);
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals("g1", chat.getStringExtra("chatId"));
        GroupChatActivity group = Robolectric.buildActivity(GroupChatActivity.class, chat).setup().get();
        ServerRule.waitFor(() -> group.headerNicknameText.getText().toString().equals("Team(5)"));
    }
}
