/*
 * Measures candidate strings with a StaticLayout at the view's content width and paint. It
 * binary-searches how much of the base to keep in front of the ellipsis and extension.
 */
package unnamed;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.Pair;
import android.widget.TextView;

/** Fits text into a laid-out TextView. */
public final class TextFitUtils {
    private TextFitUtils() {
    }

    /**
     * Shows base + ext in the view within maxLines, cutting the end of base (marked "…") so the
     * extension stays whole. Gives whether it had to shorten, and the text shown. A view not yet
     * laid out is left as it is.
     */
    public static Pair<Boolean, String> fitFileName(TextView view, String base, String ext, int maxLines) {
        String full = base + ext;
        // Content width excludes horizontal padding. Zero or less means the view is not measured
        // yet, so no text is set.
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        if (width <= 0) {
            return new Pair<>(false, full);
        }
        if (fits(view, full, width, maxLines)) {
            view.setText(full);
            return new Pair<>(false, full);
        }
        // lo is a length taken as fitting (0 by default) and hi the largest worth trying; hi
        // starts at base.length()-1 because the whole base already failed. A base of 10 chars
        // gives hi 9 and a first mid of 5.
        int lo = 0;
        int hi = base.length() - 1;
        while (lo < hi) { // the longest cut of base that fits
            // Rounding up keeps mid above lo, so lo = mid always progresses and the loop ends.
            int mid = (lo + hi + 1) / 2;
            if (fits(view, base.substring(0, mid) + "…" + ext, width, maxLines)) {
                lo = mid;
            } else {
                hi = mid - 1;
            }
        }
        String shown = base.substring(0, lo) + "…" + ext;
        view.setText(shown);
        return new Pair<>(true, shown);
    }

    private static boolean fits(TextView view, String text, int width, int maxLines) {
        Layout layout;
        // Older releases use the constructor with normal alignment, no extra spacing and no font
        // padding.
        if (Build.VERSION.SDK_INT >= 23) {
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), width).build();
        } else {
            layout = new StaticLayout(text, view.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        }
        return layout.getLineCount() <= maxLines;
    }
}
