/*
 * Fits chat image views between two dimension resources before loading the picture, and draws the
 * small ring that shows how many group members have read a message.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dornetra.im.chat.R;

/** Chat images: sized within the bubble limits, and the read-count mark of group messages. */
public final class ImageHelper {
    private ImageHelper() {
    }

    /**
     * A ring that fills, clockwise from the top, with the share of the total members who have
     * read the message.
     */
    public static Bitmap createReadStatusBitmap(Context context, int total, int read) {
        // A 16 dp square; at density 2.75, for example, it is 44 px with a stroke of 5.5 px.
        int size = Math.round(16 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float stroke = size / 8f;
        // Inset by half the stroke, so the ring's outer edge meets the bitmap edge instead of
        // being clipped.
        RectF box = new RectF(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#2F7BFF"));
        canvas.drawOval(box, paint);
        // A zero total or no reads leaves only the ring. Reads above the total are capped, so the
        // wedge never exceeds a full circle; for example, 3 of 12 read gives a 90° wedge starting
        // at the top.
        if (total > 0 && read > 0) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawArc(box, -90, 360f * Math.min(read, total) / total, true, paint);
        }
        return bitmap;
    }

    /**
     * Sizes the view to the image's width and height scaled into the bubble limits, then loads
     * it; loadingView, if any, shows until then. A GIF shows its first frame.
     */
    public static void loadAnimated(ImageView view, View loadingView, String url, float width, float height, boolean isGif) {
        size(view, width, height);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // The same icon serves as placeholder and as error image.
        ImageLoader.getInstance().load(url).placeholder(R.drawable.error_image_icon).error(R.drawable.error_image_icon).into(view);
    }

    /** As loadAnimated, with the image darkened under a mask (a video cover under its play mark). */
    public static void loadWithMask(ImageView view, View loadingView, String url, float width, float height, boolean isEncrypted) {
        loadAnimated(view, loadingView, url, width, height, false);
        // A black tint with alpha 0x55 (85 of 255, about a third) is laid over the loaded image.
        view.setColorFilter(Color.argb(0x55, 0, 0, 0));
    }

    private static void size(ImageView view, float width, float height) {
        // max and min are the dp_200 and dp_85 dimensions in pixels. An unknown size (zero or
        // negative) is drawn as a max-by-max square.
        float max = view.getResources().getDimension(R.dimen.dp_200);
        float min = view.getResources().getDimension(R.dimen.dp_85);
        if (width <= 0 || height <= 0) {
            width = max;
            height = max;
        }
        // The scale first makes the longer side fit max without enlarging, then rises so the
        // shorter side reaches min. The final min() caps each side at max again, which can change
        // the proportions of long images. For example, with max 200 and min 85, a 1000×100 image
        // gives 0.2, raised to 0.85, so 850×85, capped to 200×85.
        float scale = Math.min(1f, max / Math.max(width, height));
        scale = Math.max(scale, min / Math.min(width, height));
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = Math.round(Math.min(max, width * scale));
        lp.height = Math.round(Math.min(max, height * scale));
        view.setLayoutParams(lp);
    }
}
