/*
 * Subclasses supply onClick; this base class only restyles the text, resolving the colour resource
 * once when it is built.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/** A tappable span drawn in the given colour, without an underline. */
public abstract class ColorClickableSpan extends ClickableSpan {
    private final int color;

    public ColorClickableSpan(Context context, int colorRes) {
        // Resolved once here, so updateDrawState, which runs on every redraw, needs no Context.
        color = ContextCompat.getColor(context, colorRes);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(false);
    }
}
