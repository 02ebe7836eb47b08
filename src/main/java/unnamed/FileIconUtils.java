/*
 * Maps a file name to a drawable icon and a short capitalized label, both keyed on the lower-cased
 * extension. Both go through extension, which turns a null name into the empty extension, so it
 * gets the default icon and an empty label.
 */
package unnamed;

import com.blankj.utilcode.util.FileUtils;
import com.dornetra.im.chat.R;

import java.util.Locale;

/** The icon and the short type label of a file, by its extension. */
public final class FileIconUtils {
    private FileIconUtils() {
    }

    /**
     * Matching is on the lower-cased extension, so "Report.PDF" gets the pdf icon. Text files
     * share the doc icon, images, audio and video share the media icon, and anything unlisted,
     * including no extension, gets the other icon.
     */
    public static int getIconRes(String name) {
        switch (extension(name)) {
            case "pdf":
                return R.drawable.ic_file_pdf;
            case "doc":
            case "docx":
            case "txt":
                return R.drawable.ic_file_doc;
            case "xls":
            case "xlsx":
            case "csv":
                return R.drawable.ic_file_xls;
            case "ppt":
            case "pptx":
                return R.drawable.ic_file_ppt;
            case "zip":
            case "rar":
            case "7z":
                return R.drawable.ic_file_zip;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "mp3":
            case "mp4":
            case "mov":
                return R.drawable.ic_file_media;
            default:
                return R.drawable.ic_file_other;
        }
    }

    /** The extension in capitals ("PDF"), at most 4 letters; "" without one. */
    public static String getExtensionText(String name) {
        String ext = extension(name).toUpperCase(Locale.ROOT);
        // A long extension is cut to four letters, e.g. "jpeg2" becomes "JPEG".
        return ext.length() > 4 ? ext.substring(0, 4) : ext;
    }

    private static String extension(String name) {
        return name == null ? "" : FileUtils.getFileExtension(name).toLowerCase(Locale.ROOT);
    }
}
