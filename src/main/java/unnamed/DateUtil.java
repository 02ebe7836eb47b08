/*
 * Gives System.currentTimeMillis as a decimal string, with no formatting or time zone.
 */
package unnamed;

/** Times as the server takes them. */
public final class DateUtil {
    private DateUtil() {
    }

    /** Now, in milliseconds since the epoch, as text. */
    public static String currentTime() {
        return String.valueOf(System.currentTimeMillis());
    }
}
