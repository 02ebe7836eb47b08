/*
 * The flag is true only for a non-null path that exists on disk. The string is that path run
 * through MediaPreviewNavigator.toUri either way.
 */
package unnamed;

import android.util.Pair;

import com.dornetra.imsdk.netty.model.MsgBean;

import java.io.File;

/** Where a voice message can be played from: (whether it is a local file, its path or web address). */
public final class VoiceSourceHelper {
    private VoiceSourceHelper() {
    }

    public static Pair<Boolean, String> resolve(MsgBean msg) {
        String path = msg.getFilePath();
        return new Pair<>(path != null && new File(path).exists(), MediaPreviewNavigator.toUri(path));
    }
}
