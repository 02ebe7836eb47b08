/*
 * Cache file helpers. compressImage first reads only the image bounds, then decodes a power-of-two
 * subsample, scales it to the final size and writes it to a new cache file. formatSize and
 * resolvePath are one-call wrappers.
 */
package com.dornetra.imsdk.cache.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Files of the app's cache. */
public final class FileUtil {
    /** The longest side an image keeps after compression. */
    private static final int MAX_SIDE = 1280;

    private FileUtil() {
    }

    /**
     * A smaller copy of an image, in the app's cache: scaled to at most 1280 px on its longest
     * side, as PNG when it has transparency and as JPEG otherwise. A GIF is returned as it is, to
     * keep its animation. Null when the file is not an image that can be read.
     */
    public static File compressImage(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        // Bounds stay non-positive when the file cannot be decoded as an image, so unreadable
        // input returns null before any pixels are loaded.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        if ("image/gif".equals(bounds.outMimeType)) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Halves the decode until the longest side is at most 2560, so a large photo is never
        // decoded at full size. For example, 5000x4000 gives inSampleSize 2 (5000/2 = 2500), a
        // 2500x2000 bitmap.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE * 2) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        // Capped at 1, so small images are never enlarged. For the 2500x2000 bitmap the scale is
        // 1280/2500 = 0.512, giving 1280x1024.
        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            // Math.max(1, ...) keeps a very thin image from rounding one side down to 0.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        // JPEG drops transparency, so bitmaps with alpha go out as PNG, where the quality 80 is
        // ignored.
        boolean png = bitmap.hasAlpha();
        File dir = new File(Utils.getApp().getCacheDir(), "compress");
        dir.mkdirs();
        // nanoTime keeps each output name distinct, so earlier results are not overwritten.
        File out = new File(dir, "cmp_" + System.nanoTime() + (png ? ".png" : ".jpg"));
        try (OutputStream stream = new FileOutputStream(out)) {
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, stream) ? out : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** A byte count for people, e.g. "1.50MB". */
    public static String formatSize(long size) {
        return ConvertUtils.byte2FitMemorySize(size, 2);
    }

    /** The file's real path (links and "." or ".." steps resolved), or the path as given when that fails. */
    public static String resolvePath(String path) {
        try {
            return new File(path).getCanonicalPath();
        } catch (IOException e) {
            return path;
        }
    }
}
