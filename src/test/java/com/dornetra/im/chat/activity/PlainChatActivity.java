package com.dornetra.im.chat.activity;

import android.view.View;

import com.dornetra.im.chat.databinding.ActivityChatBinding;
import com.dornetra.imsdk.netty.model.MsgBean;

/** The shared chat screen with no hooks of its own: a one-to-one chat, or a group one with the extra "isGroup". */
public class PlainChatActivity extends ChatActivity<ActivityChatBinding> {
    @Override
    public void initView() {
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        super.initView();
    }

    @Override
    public int getGroupMemberRole() {
        return 0;
    }

    @Override
    public boolean isChatReady() {
        return true;
    }

    @Override
    public void onAvatarLongPress(View view, MsgBean msgBean) {
    }

    @Override
    public void onCardClick(MsgBean msgBean) {
    }

    @Override
    public void onMoreClick() {
    }

    @Override
    public void reloadMsgs(boolean isFirst) {
        if (comeInWithPosition && isFirst) {
            locateMsg(positionMsgFp, positionMsgTime, 3);
        }
    }

    @Override
    public void onVoiceInput() {
    }

    @Override
    public boolean handleCustomMsg(MsgBean msgBean, String content) {
        return false;
    }
}
