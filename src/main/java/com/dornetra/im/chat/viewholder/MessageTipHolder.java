/*
 * Binds a centred tip row with only a time and the tip text, registering the tip view type on
 * first use.
 */
package com.dornetra.im.chat.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dornetra.im.chat.R;
import com.dornetra.imsdk.netty.model.MsgBean;

import unnamed.TipViewType;
import unnamed.ViewTypeRegistry;

/** A one-line tip in the middle of the chat: a recall notice, a group's system message or the app's own tip; a tap on it is an item click. */
public class MessageTipHolder extends BaseMessageHolder {
    public final TextView tipText;

    public MessageTipHolder(@NonNull View itemView, boolean checkableEnabled, int viewType) {
        super(itemView, checkableEnabled);
        timeText = itemView.findViewById(R.id.item_message_text_time_tv);
        tipText = itemView.findViewById(R.id.tv_tip);
        if (!ViewTypeRegistry.isRegistered(viewType)) {
            ViewTypeRegistry.register(viewType, new TipViewType(viewType));
        }
    }

    @Override
    public void bindListeners(int position) {
        super.bindListeners(position);
        // Taps on the tip text go to the base click handler with the row position.
        bindClickListener(tipText, position);
    }

    /**
     * Empty: tip rows have no avatar to load.
     */
    @Override
    public void loadAvatar(String uri) {
    }

    /**
     * Binds nothing here; tipText is public for the caller to set.
     */
    @Override
    public void bindMessage(int position, MsgBean msgBean, boolean isRedPackRobTip) {
    }
}
