/*
 * The prefix is fixed once when the class loads: the first eight hex digits of a random UUID,
 * dashes removed, then "-".
 */
package unnamed;

import java.util.UUID;

/** Trace ids: one random prefix for this process, so ids from different runs don't collide. */
public final class TraceIds {
    private static final String PREFIX = UUID.randomUUID().toString().replace("-", "").substring(0, 8) + "-";

    private TraceIds() {
    }

    public static String prefix() {
        return PREFIX;
    }
}
