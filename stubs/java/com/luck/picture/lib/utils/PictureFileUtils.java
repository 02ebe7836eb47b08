// Stand-in for PictureSelector's PictureFileUtils (the served v3 lacks generateThumbnail): a thumbnail of a picked image.
package com.luck.picture.lib.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class PictureFileUtils {
    /** The longest side of a thumbnail. */
    private static final int THUMB_SIDE = 240;

    private PictureFileUtils() {
    }

    /** Hears the image's path and its thumbnail's path, empty when none could be made. */
    public interface OnThumbnailListener {
        void onThumbnail(String path, String thumbPath);
    }

    /** Writes a JPEG thumbnail (PNG when the image has transparency) into the cache, then calls back. */
    public static void generateThumbnail(Activity activity, File file, OnThumbnailListener listener) {
        String thumbPath = "";
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getPath());
        if (bitmap != null) {
            float scale = Math.min(1f, THUMB_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            boolean png = thumb.hasAlpha();
            File dir = new File(activity.getCacheDir(), "thumbs");
            dir.mkdirs();
            File out = new File(dir, "thumb_" + file.getName().replaceFirst("\\.[^.]*$", "") + (png ? ".png" : ".jpg"));
            try (OutputStream stream = new FileOutputStream(out)) {
                if (thumb.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, stream)) {
                    thumbPath = out.getPath();
                }
            } catch (Exception ignored) {
                // no thumbnail: the caller uploads the image itself
            }
        }
        listener.onThumbnail(file == null ? "" : file.getPath(), thumbPath);
    }
}
