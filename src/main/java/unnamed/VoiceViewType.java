/*
 * Binding reads the length from the message JSON, with 0 when it is absent, then reuses or creates
 * the waveform pointers and draws them.
 */
package unnamed;

import android.util.ArrayMap;

import com.dornetra.im.chat.view.audio.AudioPlayingView;
import com.dornetra.im.chat.viewholder.MessageVoiceHolder;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Fills voice rows from the content {name, length (seconds)}. A message's waveform is made once
 * and kept in the list's audio map by fp, so the row keeps its bars when rebound; a new one is
 * reported to the binder's audioMapListener. The message playing fills its bars with its progress.
 */
public final class VoiceViewType extends MessageViewType {

    public VoiceViewType(int viewType) {
        super(viewType);
    }

    @Override
    public void bind(MessageBinder b) {
        MessageVoiceHolder h = (MessageVoiceHolder) b.holder;
        MsgBean msg = b.message;
        JsonObject content = MessageBinder.json(msg);
        int length = content.has("length") ? content.get("length").getAsInt() : 0;
        // A null map on the binder counts as empty, so pointers get made.
        List<AudioPlayingView.Pointer> pointers = b.audioPlayingMap == null ? null : b.audioPlayingMap.get(msg.getFp());
        if (pointers == null) {
            pointers = h.waveView.createPointers(length);
            // The map is created on first need and written back to the binder, so later rows share
            // it. The listener gets the whole map after each insert.
            ArrayMap<String, List<AudioPlayingView.Pointer>> map = b.audioPlayingMap != null ? b.audioPlayingMap : new ArrayMap<>();
            map.put(msg.getFp(), pointers);
            b.audioPlayingMap = map;
            if (b.audioMapListener != null) {
                b.audioMapListener.onChanged(map);
            }
        }
        h.waveView.setVoiceData(length, pointers);
        if (msg.isPlay()) { // the one playing: its progress in seconds
            h.waveView.startPlaying();
            // getProgress() is divided by 1000 in integer arithmetic, so 2500 shows as 2.
            h.waveView.updateProgress(msg.getProgress() / 1000);
        }
        h.lengthText.setText(length + "\"");
    }
}
