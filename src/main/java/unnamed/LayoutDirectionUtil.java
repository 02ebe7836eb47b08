/*
 * Tells whether the context's current configuration uses right-to-left layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** Whether the screen is laid out right to left, as for Arabic or Hebrew. */
public final class LayoutDirectionUtil {
    private LayoutDirectionUtil() {
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
