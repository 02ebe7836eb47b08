/*
 * Reports the outcome of clearing a group's chat history. It shows a success or failure toast,
 * then stores the outcome on the settings activity, which returns it when that activity finishes.
 */
package com.dornetra.im.chat.activity;

import com.dornetra.im.chat.R;

import unnamed.ChatHistoryCleaner;
import unnamed.ToastUtils;

public class ClearHistoryCallback  implements ChatHistoryCleaner.Callback {

    private final GroupChatSettingActivity activity;

    public ClearHistoryCallback(GroupChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCleared(boolean isSuccess) {
        // The success text is the default and is replaced only when isSuccess is false.
        String message = activity.getString(R.string.chat_manage_clear_success);
        if (!isSuccess) {
            message = activity.getString(R.string.chat_manage_clear_failure);
        }
        ToastUtils.show(message);
        GroupChatSettingActivity.setClearHistory(activity, isSuccess);
    }
}
