/*
 * Both helpers work in the app's internal files directory: one compares its usable space with a
 * byte count, the other returns the absolute path of a named subfolder.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

/** Free space where the app keeps its files. */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** Whether at least this many bytes are free for the app. */
    public static boolean hasFreeSpace(long bytes) {
        return Utils.getApp().getFilesDir().getUsableSpace() >= bytes;
    }

    /** The app's folder of that name, made when missing. */
    public static String getDirPath(android.content.Context context, String name) {
        java.io.File dir = new java.io.File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
