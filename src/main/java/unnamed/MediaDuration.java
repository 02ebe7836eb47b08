/*
 * Reads a media file's duration through MediaMetadataRetriever and rounds it to whole seconds. The
 * retriever is always released, even when reading fails.
 */
package unnamed;

import android.media.MediaMetadataRetriever;

/** Media lengths, in seconds, read from the file's metadata; 0 when the file can't be read. */
public final class MediaDuration {
    private MediaDuration() {
    }

    /** A video's length. */
    public static long videoLength(String path) {
        return seconds(path);
    }

    /** A voice recording's length. */
    public static int voiceLength(String path) {
        return (int) seconds(path);
    }

    private static long seconds(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Rounds to the nearest second: 1499 ms gives (1499 + 500) / 1000 = 1, and 1500 ms
            // gives 2; a file without a duration gives 0.
            return millis == null ? 0 : (Long.parseLong(millis) + 500) / 1000;
        } catch (RuntimeException e) {
            // A bad path or an unparsable duration also gives 0.
            return 0;
        } finally {
            try {
                // A failure while releasing is ignored so it can't replace the value already
                // returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
