/*
 * Reads a media file's playing time from its metadata, with a retriever that is released on every
 * path.
 */
package unnamed;

import android.media.MediaMetadataRetriever;

/** The length of a media file: how long it plays. */
public final class FileSizes {
    private FileSizes() {
    }

    /** The video's or audio's duration in whole seconds; 0 when it can't be read. */
    public static long lengthOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration key holds milliseconds as text, so 125400 gives 125 seconds, the
            // remainder dropped. A bad path or a non-numeric value lands in the catch as 0.
            return ms == null ? 0 : Long.parseLong(ms) / 1000;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // release can itself throw, and an exception from finally would replace the value
            // being returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }
}
