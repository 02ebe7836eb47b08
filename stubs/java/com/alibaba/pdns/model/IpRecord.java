// Stand-in for the HTTPDNS SDK class IpRecord, written from DnsCache's calls.
package com.alibaba.pdns.model;

/**
 * One IP of a cache record, with its speed-test results.
 */
public class IpRecord {

    public String ip;
    public int port;
    /**
     * TTL in seconds.
     */
    public int ttl;
    public String isp;
    public String extra;
    /**
     * Measured connect time in milliseconds; lower is better.
     */
    public volatile float speed;
    /**
     * System.nanoTime() of the last speed test, 0 if none ran.
     */
    public volatile long testTime;
    public volatile String successCount = "0";
    public volatile String failCount = "0";
    public volatile String lastSuccessTime;
    public volatile String lastFailTime;
}
