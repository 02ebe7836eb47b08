/*
 * Every constructor reduces its input to one content string and keeps the target list. onCreate
 * shows the targets in a horizontal row through ForwardRvAdapter, with the content string below
 * them. The MsgBean constructor turns the message into a summary, the count constructor builds a
 * merged or one-by-one line, and the protected string constructor lets subclasses supply their own
 * text. Confirm closes the popup and then calls the listener if one is set; Cancel only closes it.
 */
package com.dornetra.im.chat.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;
import com.dornetra.imsdk.contact.bean.SecondNode;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.TextMsgContent;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.MsgUtils;

/**
 * Asks before sending: the chosen chats, and what they will get (a message's summary, or how many
 * messages and whether merged). Confirm closes it and tells the listener.
 */
public class MessageForwardConfirmPopup extends BasePopupView {
    /**
     * Built once at construction; onCreate only displays it.
     */
    private final String content;
    /**
     * Kept as given and handed to the adapter, so its order is the order on screen.
     */
    private final List<SecondNode> targets;
    private OnConfirmClickListener listener;

    public MessageForwardConfirmPopup(Context context, MsgBean msg, List<SecondNode> targets) {
        this(context, summary(context, msg), targets);
    }

    public MessageForwardConfirmPopup(Context context, int count, boolean isMerge, List<SecondNode> targets) {
        // Example: count 3 with isMerge true formats chat_forward_merged with 3; isMerge false
        // uses chat_forward_one_by_one with the same count.
        this(context, context.getString(isMerge ? R.string.chat_forward_merged : R.string.chat_forward_one_by_one, count), targets);
    }

    protected MessageForwardConfirmPopup(Context context, String content, List<SecondNode> targets) {
        super(context);
        this.content = content;
        this.targets = targets;
    }

    /**
     * A text message shows its own text, parsed from the content by TextMsgContent. Images and
     * files get fixed labels, and the file label is filled with the first value of
     * MsgUtils.getFileInfo. Any other message type gets a generic label.
     */
    private static String summary(Context context, MsgBean msg) {
        switch (msg.getMessageType()) {
            case MsgBean.TYPE_TEXT:
                return TextMsgContent.from(msg.getContent()).getContent();
            case MsgBean.TYPE_IMAGE:
                return context.getString(R.string.chat_forward_summary_image);
            case MsgBean.TYPE_FILE:
                return context.getString(R.string.chat_forward_summary_file, MsgUtils.getFileInfo(msg).first);
            default:
                return context.getString(R.string.chat_forward_summary_message);
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_forward_confirm;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.chat_forward_send_to);
        RecyclerView rv = findViewById(R.id.rv_targets);
        // Horizontal and not reversed, so the chosen chats run left to right.
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rv.setAdapter(new ForwardRvAdapter(R.layout.item_contacts_select_seleted_rv, targets));
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // dismiss comes first; with no listener set, Confirm only closes the popup.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirmClick();
            }
        });
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    /** The chosen chats: avatar and name (a group's when it has no nickname). */
    public static class ForwardRvAdapter extends BaseQuickAdapter<SecondNode, BaseViewHolder> {
        public ForwardRvAdapter(int layoutResId, List<SecondNode> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, SecondNode item) {
            // An empty or null nickname/remark falls back to the group name, and an empty avatar
            // falls back to the group avatar.
            String name = item.getNickNameOrRemark();
            holder.setText(R.id.tv_name, TextUtils.isEmpty(name) ? item.getGroupName() : name);
            String avatar = item.getAvatar();
            // The image is cropped to a circle; the default avatar shows while it loads and when
            // the load fails.
            ImageLoader.getInstance().load(TextUtils.isEmpty(avatar) ? item.getGroupAvatar() : avatar)
                    .placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).circleCrop(true)
                    .into((ImageView) holder.getView(R.id.iv_avatar));
        }
    }
}
