/*
 * Runs the system picker through the activity's result registry and turns each picked uri into a
 * LocalMedia. Each pick registers a launcher under a fixed key, unregisters it when the result
 * arrives, and hands the listener either onCancel or onResult. toLocalMedia copies the uri's bytes
 * into cache/picked, records the mime type from the resolver or from the uri's name, and for
 * images also writes a JPEG at quality 80. The multi-picker copies on a background thread and
 * reports back on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Lets the user pick media with the system picker. The picked file is copied into the app's cache,
 * and an image also gets a compressed JPEG copy (compressPath).
 */
public final class MediaPickHelper {
    private MediaPickHelper() {
    }

    public static void pickImage(ComponentActivity activity, OnResultCallbackListener<LocalMedia> listener) {
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("pickImage", new ActivityResultContracts.GetContent(), uri -> {
            // Unregistering first frees the fixed key, so the next pick can register it again.
            launcher[0].unregister();
            if (uri == null) {
                listener.onCancel();
                return;
            }
            ArrayList<LocalMedia> result = new ArrayList<>();
            // A uri that can't be copied gives an empty list through onResult, not onCancel.
            LocalMedia media = toLocalMedia(activity, uri);
            if (media != null) {
                result.add(media);
            }
            listener.onResult(result);
        });
        launcher[0].launch("image/*");
    }

    /**
     * Lets the user pick images and videos; the result lists each picked file that could be
     * copied. The activity must be a ComponentActivity.
     */
    public static void openImageVideoMultiPicker(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        // Throws ClassCastException for any other Activity.
        ComponentActivity host = (ComponentActivity) activity;
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = host.getActivityResultRegistry().register("pickImageVideo",
                new ActivityResultContracts.OpenMultipleDocuments(), uris -> {
                    launcher[0].unregister();
                    // A picker closed without a choice gives null or an empty list; both count as
                    // cancel.
                    if (uris == null || uris.isEmpty()) {
                        listener.onCancel();
                        return;
                    }
                    // Copying many files can take long, so it runs on a new thread, and the result
                    // is handed back on the UI thread.
                    new Thread(() -> {
                        ArrayList<LocalMedia> result = new ArrayList<>();
                        // Files that fail to copy are skipped, so the result may be shorter than
                        // the pick, or empty.
                        for (Uri uri : uris) {
                            LocalMedia media = toLocalMedia(host, uri);
                            if (media != null) {
                                result.add(media);
                            }
                        }
                        host.runOnUiThread(() -> listener.onResult(result));
                    }).start();
                });
        launcher[0].launch(new String[]{"image/*", "video/*"});
    }

    /** The picked file itself (the app's copy), not its compressed copy. */
    public static File getMediaFile(Context context, LocalMedia media) {
        return new File(media.getPath());
    }

    private static LocalMedia toLocalMedia(ComponentActivity activity, Uri uri) {
        File dir = new File(activity.getCacheDir(), "picked");
        // The mkdirs result is not checked; if the directory can't be made, opening the copy fails
        // and null is returned.
        dir.mkdirs();
        // The copy is named by System.nanoTime with no extension, so its type has to come from the
        // uri below.
        File copy = new File(dir, "pick_" + System.nanoTime());
        // A null stream from openInputStream fails at read and is caught like any other copy
        // failure.
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(copy.getPath());
        String mimeType = activity.getContentResolver().getType(uri);
        if (mimeType == null) {
            // Falls back to a guess from the uri's last path segment; String.valueOf turns a
            // missing segment into "null".
            mimeType = URLConnection.guessContentTypeFromName(String.valueOf(uri.getLastPathSegment()));
        }
        // An unknown type is stored as "", so the startsWith check below runs safely and such
        // files get no JPEG.
        media.setMimeType(mimeType == null ? "" : mimeType);
        if (media.getMimeType().startsWith("image")) {
            Bitmap bitmap = BitmapFactory.decodeFile(copy.getPath());
            File compressed = new File(dir, copy.getName() + ".jpg");
            try (OutputStream out = new FileOutputStream(compressed)) {
                // compressPath is set only when the image decoded and the JPEG write succeeded;
                // videos keep just path and mime type.
                if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                    media.setCompressPath(compressed.getPath());
                }
            } catch (Exception ignored) {
            }
        }
        return media;
    }
}
