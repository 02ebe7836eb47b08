/*
 * Rows are filled from each message, while three settings come from the caller: the chat's avatar,
 * whether the contact is disabled, and the search keyword. The setters only store their values and
 * do not redraw, so call them before rows are bound or follow them with a refresh.
 */
package com.dornetra.im.chat.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.TextMsgContent;

import java.util.List;

import unnamed.HighlightUtils;
import unnamed.ImageLoader;
import unnamed.TimeFormatter;

/**
 * The text messages a history search found: sender, time and the text with the keyword marked. In
 * a one-to-one chat the peer's rows show the chat's avatar, or the disabled icon when the contact
 * is disabled.
 */
public class TextMsgHistoryAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {
    /**
     * Fixed at construction; in a group no row counts as the peer's.
     */
    private final boolean isGroup;
    private boolean contactDisabled;
    /**
     * The chat's avatar, used only for the peer's rows that carry no avatar of their own.
     */
    private String avatar;
    private String keyword;

    public TextMsgHistoryAdapter(int layoutId, List<MsgBean> data, boolean isGroup) {
        super(layoutId, data);
        this.isGroup = isGroup;
    }

    public void setContactDisabled(boolean contactDisabled) {
        this.contactDisabled = contactDisabled;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MsgBean item) {
        ImageView avatarView = holder.getView(R.id.item_text_history_avatar);
        // The peer is the other party of a one-to-one chat: the chat is not a group and the
        // message was not sent by me.
        boolean peer = !isGroup && !item.isMeSend();
        if (peer && contactDisabled) {
            avatarView.setImageResource(R.drawable.ic_contact_disabled);
        } else {
            // && binds before ?:, so the chat's avatar is used only when the row's own avatar is
            // empty and the row is the peer's. A peer row with an empty avatar takes the chat's,
            // while my own rows always keep their own.
            String url = TextUtils.isEmpty(item.getFromAvatar()) && peer ? avatar : item.getFromAvatar();
            ImageLoader.getInstance().load(url).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(avatarView);
        }
        holder.setText(R.id.item_text_history_name, item.getFromNickName());
        holder.setText(R.id.item_text_history_time, TimeFormatter.formatTime(item.getLocalSendTime()));
        // The content is unwrapped from its text-message form before the keyword is marked in it.
        holder.setText(R.id.item_text_history_content,
                HighlightUtils.highlightKeyword(getContext(), TextMsgContent.from(item.getContent()).getContent(), keyword));
    }
}
