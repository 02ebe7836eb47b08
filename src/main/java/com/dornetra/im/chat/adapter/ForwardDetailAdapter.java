/*
 * Shows the messages of a forwarded record read-only, using each message's type as the view type
 * so MessageHolderFactory builds a matching holder. Each bind passes the holder, the message and
 * the previous message to MessageBinder, together with the text size, the group flag and the
 * shared audio-playing map. Text actions from rows are relayed to messageListener, and release
 * drops that listener and releases MessageBinder.
 */
package com.dornetra.im.chat.adapter;

import android.util.ArrayMap;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.im.chat.view.audio.AudioPlayingView;
import com.dornetra.im.chat.viewholder.BaseMessageHolder;
import com.dornetra.imsdk.netty.model.MsgBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.AudioPlayingMapListener;
import unnamed.MessageBinder;
import unnamed.MessageHolderFactory;
import unnamed.MessageEvents;

public class ForwardDetailAdapter extends RecyclerView.Adapter<BaseMessageHolder> {

    /**
     * The adapter owns this list, and setMessages clears it and copies the given messages in.
     */
    public List<MsgBean> messages = new ArrayList<>();
    public BaseMessageHolder.ActionListener messageListener;

    /**
     * Null until audioCallback first fires, then replaced by each callback and passed to every
     * later bind.
     */
    public ArrayMap<String, List<AudioPlayingView.Pointer>> audioMap;
    /**
     * Read once in the constructor, so a later text size setting needs a new adapter.
     */
    public int textSize;
    public boolean showAvatar;
    /**
     * Set from the constructor's showUserName argument.
     */
    public boolean isGroupChat;

    public void setMessages(List<MsgBean> msgList) {
        messages.clear();
        messages.addAll(msgList);
        notifyDataSetChanged();
    }

    public ForwardDetailAdapter(boolean showAvatar, boolean showUserName) {
        this.showAvatar = showAvatar;
        this.isGroupChat = showUserName;
        textSize = AppSettings.getInstance().getTextSize();
    }

    public AudioPlayingMapListener audioCallback = new AudioPlayingMapListener() {
        @Override
        public void onChanged(ArrayMap<String, List<AudioPlayingView.Pointer>> audioMap) {
            ForwardDetailAdapter.this.audioMap = audioMap;
        }
    };

    public final MessageEvents.TextListener actionListener = new MessageEvents.TextListener() {
        @Override
        public void onText(String action) {
            if (messageListener != null) {
                // Ignored while no listener is set, for example after release.
                messageListener.onAction(0, -1, 6, false, action);
            }
        }
    };

    public void setMessageListener(BaseMessageHolder.ActionListener listener) {
        this.messageListener = listener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void release() {
        messageListener = null;
        // Only holders created after this call lose the listener; existing holders keep the one
        // they were given at creation.
        MessageBinder.release();
    }

    @NonNull
    @Override
    public BaseMessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseMessageHolder holder = MessageHolderFactory.create(parent, viewType);
        // Whether read counts show is tied to the showAvatar flag.
        holder.setShowReadCount(showAvatar);
        // The listener is captured when the holder is created, so setMessageListener must be
        // called before rows are created to reach them.
        holder.setActionListener(messageListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMessageHolder holder, int position) {
        int msgType = getItemViewType(position);
        MsgBean msgBean = messages.get(position);
        MsgBean last = null;
        // The first row has no previous message, so MessageBinder gets null at position 0.
        if (position - 1 >= 0) {
            last = messages.get(position - 1);
        }
        MessageBinder.create(msgType)
                .position(position)
                .holder(holder)
                .message(msgBean)
                .previousMessage(last)
                .readOnly(true)
                .textSize(textSize)
                .sendListener(actionListener)
                .audioPlayingMap(audioMap)
                .audioMapListener(audioCallback)
                .group(isGroupChat)
                .bind();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the message type, so onCreateViewHolder receives a message type.
        return messages.get(position).getMessageType();
    }


}
