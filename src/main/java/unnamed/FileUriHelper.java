/*
 * Turns a picked document's uri into a local file path. A file-scheme uri is used as it is; any
 * other is first queried for its display name, then streamed into a fresh cache folder. When the
 * query, the open or the copy fails, it returns null instead of throwing.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A file path for a picked document: its own for a file uri, else a copy in the cache under its name. */
public final class FileUriHelper {
    private FileUriHelper() {
    }

    /** The path, or null when the document can't be read. */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                name = c.getString(0);
            }
        } catch (RuntimeException e) {
            return null;
        }
        // A folder per call, named by System.nanoTime, keeps two picks with the same display name
        // from overwriting each other.
        File dir = new File(context.getCacheDir(), "picked/" + System.nanoTime());
        // Only the last segment of the display name is kept, so a name like "a/b.pdf" is written
        // as "b.pdf" inside dir. A missing name becomes "file".
        File copy = new File(dir, name == null ? "file" : new File(name).getName());
        dir.mkdirs();
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KiB chunks until read returns no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
