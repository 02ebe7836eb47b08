/*
 * Fallback cache settings that ignore the config passed in and always return fixed values.
 */
package unnamed;

import com.hjq.http.model.CacheMode;

/** The defaults a RequestConfig falls back to: no caching rule of its own, and no expiry. */
public final class RequestConfigDefaults {
    private RequestConfigDefaults() {
    }

    public static CacheMode getCacheMode(RequestConfig config) {
        return CacheMode.DEFAULT;
    }

    public static long getCacheTime(RequestConfig config) {
        // Long.MAX_VALUE is the largest long, so no cached age can ever exceed it.
        return Long.MAX_VALUE;
    }
}
