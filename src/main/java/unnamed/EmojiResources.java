/*
 * Pairs each emoji text with its picture by position: texts[i] and resIds[i] belong together, and
 * EmojiManager stores recent emojis as these indexes. As an InputFilter it copies the text being
 * inserted and covers each emoji text in it with an ImageSpan of that picture, scaled to a square
 * of sizePx. It returns the copy, or null when nothing was covered. A new emoji goes into both
 * arrays at the same position, and at the end, so that stored recent indexes keep their meaning.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.dornetra.im.chat.R;

/**
 * The app's emoji: texts[i] is an emoji's Unicode text and resIds[i] (also drawableIds[i]) its
 * picture. As an InputFilter on a TextView it shows each emoji text it finds in what is set or
 * typed as its picture, size sp high.
 */
public class EmojiResources implements InputFilter {
    public static final int[] resIds = {
            R.drawable.e_01_grinning,
            R.drawable.e_02_joy,
            R.drawable.e_03_heart_eyes,
            R.drawable.e_04_sweat_smile,
            R.drawable.e_05_smile,
            R.drawable.e_06_wink,
            R.drawable.e_07_yum,
            R.drawable.e_08_sunglasses,
            R.drawable.e_09_kissing_heart,
            R.drawable.e_10_blush,
            R.drawable.e_11_thinking,
            R.drawable.e_12_scream,
            R.drawable.e_13_neutral_face,
            R.drawable.e_14_smirk,
            R.drawable.e_15_unamused,
            R.drawable.e_16_relieved,
            R.drawable.e_17_pensive,
            R.drawable.e_18_confused,
            R.drawable.e_19_upside_down,
            R.drawable.e_20_astonished,
            R.drawable.e_21_disappointed,
            R.drawable.e_22_cry,
            R.drawable.e_23_sob,
            R.drawable.e_24_angry,
            R.drawable.e_25_rage,
            R.drawable.e_26_sleeping,
            R.drawable.e_27_mask,
            R.drawable.e_28_innocent,
            R.drawable.e_29_thumbsup,
            R.drawable.e_30_clap,
            R.drawable.e_31_pray,
            R.drawable.e_32_ok_hand,
            R.drawable.e_33_heart,
            R.drawable.e_34_broken_heart,
            R.drawable.e_35_fire,
            R.drawable.e_36_tada,
    };

    /** The same pictures, in the same order, as resIds. */
    public static final int[] drawableIds = resIds;

    /**
     * Must have as many entries as resIds, since filter reads resIds[i] for each i here.
     */
    public static final String[] texts = {
            "😀",
            "😂",
            "😍",
            "😅",
            "😄",
            "😉",
            "😋",
            "😎",
            "😘",
            "😊",
            "🤔",
            "😱",
            "😐",
            "😏",
            "😒",
            "😌",
            "😔",
            "😕",
            "🙃",
            "😲",
            "😞",
            "😢",
            "😭",
            "😠",
            "😡",
            "😴",
            "😷",
            "😇",
            "👍",
            "👏",
            "🙏",
            "👌",
            "❤️",
            "💔",
            "🔥",
            "🎉",
    };

    private final Context context;
    /**
     * The picture's width and height in pixels.
     */
    private final int sizePx;

    public EmojiResources(Context context, float size) {
        this.context = context;
        // Converts sp to pixels with the display's scaled density: size 20 at a scale of 2 gives
        // 40.
        this.sizePx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A copy of only the inserted range, carrying the spans the source already had there.
        SpannableStringBuilder text = new SpannableStringBuilder(source, start, end);
        boolean found = false;
        for (int i = 0; i < texts.length; i++) {
            // Each later search starts after the current match. length() counts UTF-16 units, so
            // two-unit emojis and the heart with its variation selector are covered whole.
            for (int at = TextUtils.indexOf(text, texts[i]); at >= 0; at = TextUtils.indexOf(text, texts[i], at + texts[i].length())) {
                // Text that already carries a picture there, such as text filtered before, is left
                // as it is.
                if (text.getSpans(at, at + texts[i].length(), ImageSpan.class).length > 0) {
                    continue;
                }
                Drawable drawable = ContextCompat.getDrawable(context, resIds[i]);
                if (drawable == null) {
                    // An emoji whose drawable cannot be loaded stays as text.
                    continue;
                }
                drawable.setBounds(0, 0, sizePx, sizePx);
                // Exclusive on both ends, so text typed next to the picture does not join its
                // span.
                text.setSpan(new ImageSpan(drawable), at, at + texts[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                found = true;
            }
        }
        // null keeps the source as it is
        return found ? text : null;
    }
}
