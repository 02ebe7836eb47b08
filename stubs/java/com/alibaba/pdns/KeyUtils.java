// Stand-in for the HTTPDNS SDK class KeyUtils, written from DnsCache's calls.
package com.alibaba.pdns;

/**
 * Builds the keys the DNS cache is stored under.
 */
public final class KeyUtils {

    private KeyUtils() {
    }

    /**
     * Joins the session (ISP), client IP and host into one cache key. A null part is written as
     * "null", so the same three values always give the same key.
     *
     * @param session  session id, the ISP of the record
     * @param clientIp client IP
     * @param host     host name
     * @return the cache key
     */
    public static String buildCacheKey(String session, String clientIp, String host) {
        return session + "#" + clientIp + "#" + host;
    }
}
