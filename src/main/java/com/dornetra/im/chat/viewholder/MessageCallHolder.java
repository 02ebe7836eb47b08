/*
 * Shows a call-record message: the base views plus a call icon and a single-line content text. The
 * constructor finds the views by id, runs content through an emoji InputFilter, and registers a
 * CallActionListener for the chat type in CallListenerRegistry when none is registered.
 * setCallInfo picks one of four icons from call kind and direction. No send status is shown, and
 * bindListeners adds a long-press area on top of the base listeners.
 */
package com.dornetra.im.chat.viewholder;

import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dornetra.im.chat.R;
import com.dornetra.imsdk.netty.model.MsgBean;

import unnamed.CallActionListener;
import unnamed.CallListenerRegistry;
import unnamed.EmojiResources;

public class MessageCallHolder extends BaseMessageHolder {
    public View callIcon;
    public TextView contentText;
    public View areaLongClick;

    public MessageCallHolder(@NonNull View itemView, boolean checkableEnabled, int chatType) {
        super(itemView, checkableEnabled);
        timeText = itemView.findViewById(R.id.item_message_text_time_tv);
        readTimeText = itemView.findViewById(R.id.tv_time);
        nicknameText = itemView.findViewById(R.id.item_message_text_nickname_tv);
        roleLabel = itemView.findViewById(R.id.item_message_text_role);
        roleNameText = itemView.findViewById(R.id.tv_role_name);
        areaLongClick = itemView.findViewById(R.id.area_long_click);
        contentText = itemView.findViewById(R.id.item_message_text_content_tv);
        avatarView = itemView.findViewById(R.id.item_message_text_avatar);
        callIcon = itemView.findViewById(R.id.iv_icon);
        // TextView filters run on every setText, so the text set in setCallInfo also passes
        // through this filter.
        contentText.setFilters(new InputFilter[]{new EmojiResources(itemView.getContext(), 22f)});
        contentText.setSingleLine(true);
        // The registry holds at most one listener per chat type. Later holders of the same type
        // reuse the first one.
        if (!CallListenerRegistry.contains(chatType)) {
            CallActionListener impl = new CallActionListener(chatType);
            CallListenerRegistry.register(chatType, impl);
        }
    }

    public void setCallInfo(String contentStr, boolean isVideoCall, boolean isCaller) {
        if (isVideoCall) {
            // Outgoing calls use the _to icons, incoming calls the _from icons.
            callIcon.setBackgroundResource(isCaller ? R.drawable.ic_message_call_video_to
                    : R.drawable.ic_message_call_video_from);
        } else {
            callIcon.setBackgroundResource(isCaller ? R.drawable.ic_message_call_audio_to
                    : R.drawable.ic_message_call_audio_from);
        }
        contentText.setText(contentStr);
    }



    /**
     * statusIcon is never looked up in this holder, and this override skips the sent-status lookup
     * as well.
     */
    @Override
    public void bindMessage(int historyIndex, MsgBean msgBean, boolean isHistoryMsg) {
        //通话消息不处理发送状态
    }

    @Override
    public void bindListeners(int index) {
        super.bindListeners(index);
        // The long press on this area reports the history index through ItemClickListener.onClick.
        bindLongClick(areaLongClick, index);
    }

}
