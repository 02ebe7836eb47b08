package com.dornetra.im.chat.activity;

import android.content.Intent;

import unnamed.ActivityRouter;
import unnamed.ChatHistoryManager;
import unnamed.ErrorMessageHelper;
import unnamed.OperationCallback;
import unnamed.ToastUtils;

/**
 * Handles the result of leaving the group. On success, the local group data is removed and the
 * user returns to the main screen.
 */
public class QuitGroupCallback implements OperationCallback {

    private final GroupChatSettingActivity activity;

    public QuitGroupCallback(GroupChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int errCode, String msg) {
        ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(errCode, msg));
    }

    @Override
    public void onSuccess() {
        ChatHistoryManager.getInstance().deleteLocalGroup(GroupChatSettingActivity.getChatId(activity));
        Intent intent = ActivityRouter.buildIntent("com.dornetra.im.activity.MainActivity");
        activity.startActivity(intent);
    }
}
