// Stand-in for the HTTPDNS SDK class DnsResult, written from DnsCache's calls.
package com.alibaba.pdns.model;

/**
 * The answer of one DNS lookup, before it becomes a cache record.
 */
public class DnsResult {

    public String host;
    public String clientIp;
    /**
     * ISP (session) the lookup was made for; part of the cache key.
     */
    public String isp;
    /**
     * Lookup time in milliseconds.
     */
    public float costTime;
    /**
     * Where the answer came from; "localDns" for the system resolver.
     */
    public String region;
    public String extra;
    public CacheStats stats;
    public Answer[] answers;

    /**
     * One address of the answer.
     */
    public static class Answer {
        public String ip;
        /**
         * TTL in seconds.
         */
        public int ttl;
        public String extra;
    }
}
