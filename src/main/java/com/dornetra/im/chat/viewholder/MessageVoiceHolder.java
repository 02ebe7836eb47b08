/*
 * Binds a voice message row: the shared row views, the waveform and the length label. It sets the
 * waveform's bar sizes in dp and registers the voice view type on first use, and long press and
 * tap both go to the bubble area.
 */
package com.dornetra.im.chat.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dornetra.im.chat.R;
import com.dornetra.im.chat.view.audio.AudioPlayingView;

import unnamed.ViewTypeRegistry;
import unnamed.VoiceViewType;

/** Row for voice messages: a waveform as long as the recording, and its length in seconds. */
public class MessageVoiceHolder extends BaseMessageHolder {
    public AudioPlayingView waveView;
    public TextView lengthText;
    public View longClickArea;

    public MessageVoiceHolder(@NonNull View itemView, boolean checkableEnabled, int viewType) {
        super(itemView, checkableEnabled);
        timeText = itemView.findViewById(R.id.item_message_text_time_tv);
        readTimeText = itemView.findViewById(R.id.tv_time);
        nicknameText = itemView.findViewById(R.id.item_message_text_nickname_tv);
        roleLabel = itemView.findViewById(R.id.item_message_text_role);
        statusIcon = itemView.findViewById(R.id.item_message_text_status_iv);
        avatarView = itemView.findViewById(R.id.item_message_text_avatar);
        longClickArea = itemView.findViewById(R.id.area_long_click);
        waveView = itemView.findViewById(R.id.audio_playing_view);
        lengthText = itemView.findViewById(R.id.tv_voice_length);
        // Bar sizes are set in pixels: at density 3.0, bars are 9 px wide with 6 px gaps and at
        // most 60 px high.
        float dp = itemView.getResources().getDisplayMetrics().density;
        waveView.pointerWidth = 3 * dp;
        waveView.pointerPadding = 2 * dp;
        waveView.pointerMaxHeight = 20 * dp;

        // Registers once per view type; later holders find it already registered.
        if (!ViewTypeRegistry.isRegistered(viewType)) {
            ViewTypeRegistry.register(viewType, new VoiceViewType(viewType));
        }
    }

    @Override
    public void bindListeners(int position) {
        super.bindListeners(position);
        bindLongClick(longClickArea, position);
        bindClickListener(longClickArea, position);
    }
}
