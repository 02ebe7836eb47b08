/*
 * Passes the text to TextViewType.mark and wraps the marked result in a new builder; a null text
 * gives an empty builder.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;

/** Marks a search key in a text shown in a list. */
public final class HighlightUtils {
    private HighlightUtils() {
    }

    /** The text with each occurrence of keyword, in any case, on a highlight (as text rows mark theirs). */
    public static SpannableStringBuilder highlightKeyword(Context context, String text, String keyword) {
        return new SpannableStringBuilder(text == null ? "" : TextViewType.mark(text, keyword));
    }
}
