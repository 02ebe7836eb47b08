// Stand-in for the HTTPDNS SDK class CacheRecord, written from DnsCache's calls.
package com.alibaba.pdns.model;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A cached DNS answer for one host.
 */
public class CacheRecord {

    public String host;
    public String isp;
    public String clientIp;
    public float costTime;
    public String region;
    public String extra;
    public CacheStats stats;
    /**
     * System.nanoTime() when the record was built.
     */
    public volatile long queryTime;
    /**
     * TTL in seconds.
     */
    public volatile int ttl;
    /**
     * The IPs joined with ';'.
     */
    public String ips;
    public CopyOnWriteArrayList<IpRecord> ipRecords;
}
