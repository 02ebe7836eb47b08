// Stand-in for the HTTPDNS SDK class DNSResolver, written from DnsCache's calls.
package com.alibaba.pdns;

import com.alibaba.pdns.cache.CacheStore;
import com.alibaba.pdns.cache.DnsCache;
import com.alibaba.pdns.log.Logger;
import com.alibaba.pdns.model.DnsResult;
import com.alibaba.pdns.pools.ThreadPool;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Resolver behind the DNS cache: its switches, and background lookups through the system
 * resolver that are written into the cache.
 */
public final class DNSResolver {

    /**
     * Whether the cache is used at all.
     */
    public static volatile boolean enableCache = true;
    /**
     * When true, cached records never age.
     */
    public static volatile boolean immutableCacheEnable = false;
    /**
     * ISP the SDK started with; background lookups are cached under it.
     */
    public static volatile String sdkStartUpISP = null;
    /**
     * Number of background lookups made per host.
     */
    public static final ConcurrentHashMap<String, AtomicInteger> statisticalMap =
            new ConcurrentHashMap<String, AtomicInteger>();

    private static volatile boolean enableSpeedTest = false;
    private static volatile int speedPort = 80;
    private static final DNSResolver INSTANCE = new DNSResolver();

    private final DnsCache cache = new DnsCache();
    private final Set<String> pending = ConcurrentHashMap.newKeySet();

    private DNSResolver() {
    }

    public static DNSResolver getInstance() {
        return INSTANCE;
    }

    public static boolean isEnableSpeedTest() {
        return enableSpeedTest;
    }

    public static void setEnableSpeedTest(boolean enable) {
        enableSpeedTest = enable;
    }

    /**
     * @return the TCP port IPs are speed-tested on
     */
    public static int getSpeedPort() {
        return speedPort;
    }

    public static void setSpeedPort(int port) {
        speedPort = port;
    }

    /**
     * Drops every cached record.
     */
    public void clear() {
        CacheStore.clear();
    }

    /**
     * Looks host up through the system resolver on the thread pool and caches the answer as a
     * "localDns" record under sdkStartUpISP. A lookup already running for host is not repeated.
     *
     * @param clientIp client IP stored with the record
     * @param host     host to look up
     * @param type     query type; the system resolver returns every address family, so unused
     */
    public void getPDnsDataAsync(final String clientIp, final String host, int type) {
        if (host == null || host.isEmpty() || !pending.add(host)) {
            return;
        }
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    resolve(clientIp, host);
                } finally {
                    pending.remove(host);
                }
            }
        });
    }

    private void resolve(String clientIp, String host) {
        statisticalMap.putIfAbsent(host, new AtomicInteger());
        statisticalMap.get(host).incrementAndGet();
        long start = System.nanoTime();
        InetAddress[] addresses;
        try {
            // This stub asks the system resolver and ignores type, whereas the public DNS SDK's
            // resolver queries the public DNS service over HTTP for the requested record type.
            addresses = InetAddress.getAllByName(host);
        } catch (UnknownHostException | SecurityException e) {
            if (Logger.IS_DEBUG) {
                e.printStackTrace();
            }
            return;
        }
        DnsResult result = new DnsResult();
        result.host = host;
        result.clientIp = clientIp;
        result.isp = sdkStartUpISP;
        result.region = "localDns";
        result.costTime = (System.nanoTime() - start) / 1000000.0f;
        result.answers = new DnsResult.Answer[addresses.length];
        for (int i = 0; i < addresses.length; i++) {
            DnsResult.Answer answer = new DnsResult.Answer();
            answer.ip = addresses[i].getHostAddress();
            // The system resolver does not expose TTLs.
            answer.ttl = DnsCache.defaultTtl;
            result.answers[i] = answer;
        }
        // buildRecord also puts the record into the cache.
        cache.buildRecord(result);
    }
}
