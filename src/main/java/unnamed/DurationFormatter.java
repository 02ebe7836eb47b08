/*
 * Formats a millisecond span as clock text.
 */
package unnamed;

import java.util.Locale;

/** A time left, as "h:mm:ss", or "m:ss" under an hour. */
public final class DurationFormatter {
    private DurationFormatter() {
    }

    public static String format(long millis) {
        // Counts whole seconds, rounded down, and a negative span shows as 0:00. 3725000 ms gives
        // 3725 s, which formats as 1:02:05; 59000 gives 0:59.
        long s = Math.max(0, millis / 1000);
        return s >= 3600 ? String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.ROOT, "%d:%02d", s / 60, s % 60);
    }
}
