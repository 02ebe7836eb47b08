/*
 * Wall-clock milliseconds since the epoch, as System.currentTimeMillis gives them.
 */
package unnamed;

public final class TimeUtil {
    private TimeUtil() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
