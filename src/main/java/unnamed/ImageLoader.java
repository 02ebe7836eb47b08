/*
 * Loads bitmaps into ImageViews through one shared instance: load builds a Load, its setters
 * record the shape and fallback images, and into starts the work. into shows the placeholder at
 * once and decodes on a two-thread pool. It then posts back to the main thread, where the result
 * is applied only if the view's tag still holds the same url. Web images are fetched with OkHttp
 * and kept in an in-memory LruCache shared by all requests. Local files are decoded every time and
 * never cached.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads an image from a web address or a local file into an ImageView, off the main thread. The
 * placeholder shows until it arrives, the error image if it can't be had.
 */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * At most two decodes run at once; further requests wait in the pool's queue in the order they
     * came.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());
    // decoded web images, so rows scrolled back into view show at once
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Each entry counts as its bitmap's bytes, so the 8 * 1024 * 1024 limit is a byte
            // budget: a 1000x1000 ARGB_8888 bitmap (4 bytes a pixel, 4,000,000 bytes) fills about
            // half of it.
            return value.getByteCount();
        }
    };

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public Load load(String url) {
        return new Load(url);
    }

    /** An image of the app's resources: a request with no url, which shows it as its placeholder. */
    public Load load(int resId) {
        // into shows this resource, then finds no url and stops after showError, which replaces
        // the resource only if an error image was also set.
        return new Load(null).placeholder(resId);
    }

    /**
     * Like load; isPassword marks an image stored encrypted, which the stand-in server never
     * does, so it changes nothing here.
     */
    public ImageRequest loadWithCache(String url, boolean isPassword) {
        return load(url);
    }

    /**
     * Holds one request's options; the setters return this for chaining, and only into reads them,
     * on the main thread once the decode is done.
     */
    public final class Load extends ImageRequest {
        private final String url;
        private boolean circle;
        private int cornerRadius;
        private boolean centerCrop;
        private int placeholder;
        private int error;

        Load(String url) {
            this.url = url;
        }

        public Load circle(boolean circle) {
            this.circle = circle;
            return this;
        }

        /** Rounds the image's corners by radius pixels. */
        public Load roundCorners(int radius) {
            cornerRadius = radius;
            return this;
        }

        /** Fills the view, cutting off what overflows, instead of fitting the whole image in. */
        public Load centerCrop(boolean crop) {
            centerCrop = crop;
            return this;
        }

        /** Shows the image at once; this loader never fades images in, so there is nothing to turn off. */
        public Load dontAnimate(boolean dontAnimate) {
            return this;
        }

        public Load placeholder(int resId) {
            placeholder = resId;
            return this;
        }

        public Load error(int resId) {
            error = resId;
            return this;
        }

        public void into(ImageView view) {
            // The tag records which url the view now waits for; a later into on the same view, as
            // when a list row is reused, overwrites it so the older result is dropped at the check
            // below.
            view.setTag(url);
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            // A null or empty url never reaches the pool, and the placeholder stays unless an
            // error image is set.
            if (TextUtils.isEmpty(url)) {
                showError(view);
                return;
            }
            executor.execute(() -> {
                Bitmap bitmap = decode();
                main.post(() -> {
                    // The view may have been given another url while the decode ran; this bitmap
                    // is then discarded.
                    if (!url.equals(view.getTag())) {
                        return;
                    }
                    if (bitmap == null) {
                        showError(view);
                    } else if (cornerRadius > 0 || centerCrop) {
                        Bitmap shown = centerCrop ? crop(bitmap, view) : bitmap;
                        // Worked radius for the step below: cornerRadius 10, a drawable 400 wide
                        // and a view 200 wide give 10 * 400 / 200 = 20; a view not yet laid out
                        // (width 0) takes cornerRadius unchanged.
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), shown);
                        // the radius is in the drawable's own units, which the view scales to its width
                        drawable.setCornerRadius(view.getWidth() > 0
                                ? cornerRadius * (float) drawable.getIntrinsicWidth() / view.getWidth() : cornerRadius);
                        view.setImageDrawable(drawable);
                    } else if (circle) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
                        drawable.setCircular(true);
                        view.setImageDrawable(drawable);
                    } else {
                        view.setImageBitmap(bitmap);
                    }
                });
            });
        }

        /** The middle part of the bitmap that has the view's shape. */
        private Bitmap crop(Bitmap bitmap, ImageView view) {
            // Before layout the view has no size, so the bitmap is kept whole.
            if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                return bitmap;
            }
            float viewRatio = view.getWidth() / (float) view.getHeight();
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // A bitmap wider than the view's shape loses equal strips left and right: a 400x100
            // bitmap for a 200x100 view (ratio 2) keeps cw = 200 columns starting at x = 100.
            if (w / (float) h > viewRatio) {
                int cw = Math.max(1, Math.round(h * viewRatio));
                return Bitmap.createBitmap(bitmap, (w - cw) / 2, 0, cw, h);
            }
            // Otherwise it loses strips top and bottom: a 300x300 bitmap for that same view keeps
            // ch = 150 rows starting at y = 75; Math.max keeps at least one row or column.
            int ch = Math.max(1, Math.round(w / viewRatio));
            return Bitmap.createBitmap(bitmap, 0, (h - ch) / 2, w, ch);
        }

        private void showError(ImageView view) {
            // An error of 0 means none was set, and whatever the view already shows stays.
            if (error != 0) {
                view.setImageResource(error);
            }
        }

        private Bitmap decode() {
            // Anything not starting with http (https included) is taken as a file path; decodeFile
            // gives null for a file it can't read, and into shows that as an error.
            if (!url.startsWith("http")) {
                return BitmapFactory.decodeFile(url);
            }
            // Only web images are cached, keyed by the exact url string.
            Bitmap cached = cache.get(url);
            if (cached != null) {
                return cached;
            }
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx response, or bytes that don't decode, gives null and nothing is
                // cached; the try closes the response either way.
                Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                if (bitmap != null) {
                    cache.put(url, bitmap);
                }
                return bitmap;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public Load circleCrop(boolean circle) {
            // Sets the same flag as circle, so it gives way to a corner radius or centerCrop in
            // into.
            return circle(circle);
        }
    }
}
