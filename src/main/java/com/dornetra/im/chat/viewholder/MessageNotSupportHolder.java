/*
 * Shows a placeholder row for unsupported messages. Only the time text is looked up, and the fixed
 * view type -1 is registered once with a NotSupportViewType. Avatar loading and message binding
 * are overridden with empty bodies, so binding sets nothing on this row.
 */
package com.dornetra.im.chat.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.dornetra.im.chat.R;
import com.dornetra.imsdk.netty.model.MsgBean;

import unnamed.NotSupportViewType;
import unnamed.ViewTypeRegistry;

/**
 * @desciption: 不支持的消息
 */
public class MessageNotSupportHolder extends BaseMessageHolder {

    public MessageNotSupportHolder(@NonNull View itemView, boolean checkableEnabled) {
        super(itemView, checkableEnabled);

        timeText = itemView.findViewById(R.id.item_message_text_time_tv);

        if (!ViewTypeRegistry.isRegistered(-1)) {
            ViewTypeRegistry.register(-1, new NotSupportViewType(-1));
        }
    }

    @Override
    public void loadAvatar(String uri) {

    }

    @Override
    public void bindMessage(int position, MsgBean msgBean, boolean isRedPackRobTip) {

    }
}
