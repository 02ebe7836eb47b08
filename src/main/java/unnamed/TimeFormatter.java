/*
 * Builds a fresh SimpleDateFormat in the default locale on each call, so no formatter is shared.
 * Day buckets compare Calendar fields in the default time zone.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.dornetra.im.chat.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Message times as chat rows show them. */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /** The current time, in milliseconds. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * The time above a row: "HH:mm" today, "Yesterday HH:mm", "MM-dd HH:mm" earlier this year,
     * "yyyy-MM-dd HH:mm" before.
     */
    public static String formatTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String clock = format("HH:mm", time);
        // Year is checked first, so 31 December seen on 1 January takes the full form, not
        // "Yesterday".
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return format("yyyy-MM-dd HH:mm", time);
        }
        // This is a day-of-year difference within one year: 0 is today and 1 is yesterday. A
        // future time gives a negative value and falls to the month-day form.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return clock;
        }
        if (days == 1) {
            return Utils.getApp().getString(R.string.chat_row_yesterday) + " " + clock;
        }
        return format("MM-dd HH:mm", time);
    }

    /** The time beside a message's bubble, "HH:mm". */
    public static String formatReadTime(long time) {
        return format("HH:mm", time);
    }

    /** A length in seconds as "mm:ss" (minutes go past 59 as they are). */
    public static String formatDuration(int seconds) {
        // 125 gives "02:05" and 3725 gives "62:05".
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
