/*
 * Shows a red-envelope message bubble. The constructor looks up the shared header views and the
 * envelope views, and registers an EnvelopeViewType for its view type once. bindListeners routes
 * clicks on the long-click area. bindEnvelope fills the greeting, the status tip and the bubble
 * background from a MsgBean. The claimed state comes from the message's read flag and drives both
 * the tip text and the background choice.
 */
package com.dornetra.im.chat.viewholder;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dornetra.im.chat.R;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.RedPackMsgContent;

import unnamed.EnvelopeViewType;
import unnamed.ViewTypeRegistry;

/**
 * @desciption: 自定义消息-红包
 */
public class MessageEnvelopeHolder extends BaseMessageHolder {

    // 气泡
    public LinearLayout envelopeBgLayout;
    // 祝福语
    public TextView greetingsView;
    // 长按区域
    public View longClickArea;
    // 文本
    public TextView statusTipsView;

    public MessageEnvelopeHolder(@NonNull View itemView, Boolean checkableEnabled, int viewType) {
        super(itemView, checkableEnabled);

        timeText = itemView.findViewById(R.id.item_message_text_time_tv);
        readTimeText = itemView.findViewById(R.id.tv_time);
        nicknameText = itemView.findViewById(R.id.item_message_text_nickname_tv);
        roleLabel = itemView.findViewById(R.id.item_message_text_role);
        roleNameText = itemView.findViewById(R.id.tv_role_name);
        avatarView = itemView.findViewById(R.id.item_message_text_avatar);

        envelopeBgLayout = itemView.findViewById(R.id.envelope_bg_layout);
        greetingsView = itemView.findViewById(R.id.greetings_tv);
        longClickArea = itemView.findViewById(R.id.area_long_click);
        statusTipsView = itemView.findViewById(R.id.status_tv_tips);

        // Registration happens only for the first holder created with a given view type; later
        // holders of the same type skip it.
        if (!ViewTypeRegistry.isRegistered(viewType)) {
            ViewTypeRegistry.register(viewType, new EnvelopeViewType(viewType));
        }
    }

    @Override
    public void bindListeners(int position) {
        super.bindListeners(position);
        // Only a click listener is attached here, unlike the file, forward and location holders,
        // which also bind a long click on their area.
        bindClickListener(longClickArea, position);
    }

    /**
     * 绑定红包内容
     */
    public void bindEnvelope(MsgBean msg) {
        RedPackMsgContent redPackMsgContent = msg.getRedPackMsgContent();
        String desc = redPackMsgContent.getRemark();
        greetingsView.setText(desc);
        int type = redPackMsgContent.getType();
        // A read flag of exactly 1 counts as claimed; any other value, including 0, is treated as
        // unclaimed.
        boolean claimed = msg.getIsRead() == 1;
        //0拼手气，1定向红包
        if (type == 1) {
            statusTipsView.setVisibility(VISIBLE);
            if (claimed) {
                // 红包已领取
                if (showReadCount) {
                    // The owner string is a format pattern filled with the exclusive user's name,
                    // shown whenever showReadCount is true, claimed or not.
                    statusTipsView.setText(String.format(StringUtils.getString(R.string.chat_envelope_private_owner), redPackMsgContent.getExclusiveUserName()));
                } else {
                    statusTipsView.setText(StringUtils.getString(R.string.chat_envelope_claimed));
                }
            } else {
                // 红包未领取
                if (showReadCount) {
                    statusTipsView.setText(String.format(StringUtils.getString(R.string.chat_envelope_private_owner), redPackMsgContent.getExclusiveUserName()));
                } else {
                    statusTipsView.setVisibility(GONE);
                }
            }
        } else {
            // 非定向包
            if (claimed) {
                statusTipsView.setText(StringUtils.getString(R.string.chat_envelope_claimed));
                statusTipsView.setVisibility(VISIBLE);
            } else {
                statusTipsView.setVisibility(GONE);
            }
        }

        int drawableId = 0;
        // checkableEnabled picks the "to" drawable pair, otherwise the "from" pair. Within each
        // pair, claimed selects the claimed variant, so the initial 0 is always replaced before
        // use.
        if (checkableEnabled) {
            drawableId = claimed ? R.drawable.bg_envelope_to_claimed : R.drawable.bg_envelope_to;
        } else {
            drawableId = claimed ? R.drawable.bg_envelope_from_claimed : R.drawable.bg_envelope_from;
        }
        envelopeBgLayout.setBackground(ResourceUtils.getDrawable(drawableId));
    }
}
