/*
 * Starts MediaPreviewActivity with one item serialized into its intent, and builds the strings its
 * image loader takes. toUri sends web addresses and existing files through unchanged and prefixes
 * anything else with the chat configuration's base url.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

/** Opens the image and video viewer (MediaPreviewActivity), and makes stored media paths into addresses it can load. */
public final class MediaPreviewNavigator {
    private MediaPreviewNavigator() {
    }

    /** Shows the item at position of the list. */
    public static void open(Context context, List<MediaPreviewItem> items, int position) {
        // A position outside the list does nothing.
        if (position >= 0 && position < items.size()) {
            preview(context, items.get(position));
        }
    }

    public static void preview(Context context, MediaPreviewItem item) {
        context.startActivity(new Intent(context, MediaPreviewActivity.class).putExtra(MediaPreviewActivity.EXTRA_ITEM, item));
    }

    /** A web address or an existing local file as it is; a path on the server with the server's address put before it; "" for none. */
    public static String toUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Any path starting with http, https included, counts as a web address; the exists check
        // reads the file system.
        if (path.startsWith("http") || new File(path).exists()) {
            return path;
        }
        // The two strings are joined as they are, with no slash added, so a base "B" and a path
        // "p/x.jpg" give "Bp/x.jpg".
        return ChatHistoryManager.getInstance().getConfig().getBaseUrl() + path;
    }
}
