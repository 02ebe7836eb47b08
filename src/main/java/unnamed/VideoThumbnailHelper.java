/*
 * Names the cache file by an MD5 of the video's path plus its modification time. An edited or
 * replaced video therefore gets a new thumbnail, while an unchanged one reuses the file already
 * written. Extraction, compression and I/O failures all end in null, and the retriever is released
 * on every path.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** A video's first frame as a JPEG in the cache, made once per video. */
public final class VideoThumbnailHelper {
    private VideoThumbnailHelper() {
    }

    /** The thumbnail file, compressed at this JPEG quality (0-100); null when no frame can be read. */
    public static File getThumbnailFile(Context context, File video, int quality) {
        File dir = new File(context.getCacheDir(), "video_thumbs");
        File thumb = new File(dir, Md5Util.md5(video.getPath() + video.lastModified()) + ".jpg");
        if (thumb.isFile()) {
            return thumb;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getPath());
            // Time 0, in microseconds, is the start of the video.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(thumb)) {
                // Returns the file only when compress reports success.
                return frame.compress(Bitmap.CompressFormat.JPEG, quality, out) ? thumb : null;
            }
        } catch (RuntimeException | IOException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing left to free
            }
        }
    }
}
