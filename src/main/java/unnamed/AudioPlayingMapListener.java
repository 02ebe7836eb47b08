/*
 * Callback that receives the whole map of waveform pointer lists, keyed by message fp, each time
 * it changes.
 */
package unnamed;

import android.util.ArrayMap;

import com.dornetra.im.chat.view.audio.AudioPlayingView;

import java.util.List;

/** Hears the waveforms of the voice rows, by message fp, whenever a row makes a new one. */
public interface AudioPlayingMapListener {
    void onChanged(ArrayMap<String, List<AudioPlayingView.Pointer>> audioPlayingMap);
}
