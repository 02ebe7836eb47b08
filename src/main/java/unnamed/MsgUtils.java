/*
 * Reads a file message's name and size from its JSON content, and turns a stored file path into a
 * downloadable address.
 */
package unnamed;

import android.util.Pair;

import com.dornetra.imsdk.netty.model.MsgBean;
import com.google.gson.JsonObject;

/** What a file message's content says of its file. */
public final class MsgUtils {
    private MsgUtils() {
    }

    /** The file's name and byte count from the message's content ({name, path, size}). */
    public static Pair<String, Long> getFileInfo(MsgBean msg) {
        JsonObject content = MessageBinder.json(msg);
        // A missing or JSON-null size gives 0, so a file with no recorded size shows as empty.
        long size = content.has("size") && !content.get("size").isJsonNull() ? content.get("size").getAsLong() : 0L;
        return new Pair<>(MessageBinder.string(content, "name"), size);
    }

    /** Where a file can be downloaded: a path on the server gets the server's address in front. */
    public static String getDownloadUrl(String path) {
        // A null path is returned unchanged. A path starting with http, such as an https address,
        // is already complete. Any other path, like /f/a.pdf, becomes the server address followed
        // by /f/a.pdf.
        return path == null || path.startsWith("http") ? path : AccountManager.getInstance().getServerUrl() + path;
    }
}
