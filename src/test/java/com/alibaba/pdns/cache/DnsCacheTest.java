/*
 * Checks how DnsCache builds, stores, expires and orders records, with DNSResolver's static
 * switches set in setUp and put back in tearDown so no test inherits another's settings. Every
 * record comes from result(), which makes a two-answer DnsResult for one fixed ISP, client IP and
 * host, so all tests address the same entry through getCached. The speed test measures in the
 * background, so awaitSpeedTests polls each IpRecord's testTime before scores are read or the
 * listening socket closes.
 */
package com.alibaba.pdns.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.pdns.DNSResolver;
import com.alibaba.pdns.model.CacheRecord;
import com.alibaba.pdns.model.DnsResult;
import com.alibaba.pdns.model.IpRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Tests of DnsCache over the HTTPDNS stand-ins in stubs/java. No test here makes a DNS lookup:
 * none of them reaches a refresh, and all addresses are loopback ones.
 */
public class DnsCacheTest {

    private static final String ISP = "test-isp";
    private static final String CLIENT = "127.0.0.9";
    private static final String HOST = "cache.test";

    private DnsCache cache;

    @Before
    public void setUp() {
        DNSResolver.enableCache = true;
        DNSResolver.immutableCacheEnable = false;
        DNSResolver.sdkStartUpISP = ISP;
        DNSResolver.setEnableSpeedTest(false);
        // clearAll empties the cache before each test, so getCached only sees records built in
        // that test.
        cache = new DnsCache();
        cache.clearAll();
    }

    @After
    public void tearDown() {
        DNSResolver.setEnableSpeedTest(false);
        // The speed-order test moves the port to its ServerSocket's ephemeral port; setting it
        // back to 80 keeps that closed port out of later tests.
        DNSResolver.setSpeedPort(80);
        DNSResolver.sdkStartUpISP = null;
        cache.clearAll();
    }

    @Test
    public void recordIsServedWithinTtlAndNotOnceExpired() {
        // The answers carry TTLs 30 and 120; the assertions expect the record to take the larger
        // one, 120, and to join the IPs with ';' in answer order.
        CacheRecord built = cache.buildRecord(result("cn-hangzhou", 30, "127.0.0.1", 120, "127.0.0.2"));

        assertEquals(120, built.ttl);
        assertEquals("127.0.0.1;127.0.0.2", built.ips);
        // buildRecord also puts the record into the cache: the lookup returns the very same
        // instance.
        assertSame(built, cache.getCached(ISP, CLIENT, HOST, false));

        // Age the record past its TTL; being older than freshSeconds, it is not served without prefetch.
        built.queryTime = System.nanoTime() - (built.ttl + 5) * 1000000000L;
        // queryTime now lies (120 + 5) * 10^9 ns, that is 125 s, in the past, beyond the 120 s
        // TTL.
        assertTrue(cache.isExpired(built));
        assertNull(cache.getCached(ISP, CLIENT, HOST, false));
        // The expired record is not removed; getExpiredRecords still lists it.
        assertEquals(1, cache.getExpiredRecords().size());
    }

    @Test
    public void speedTestOrdersIpsByMeasuredSpeed() throws Exception {
        // Only 127.0.0.1 listens on the port, so the connect to 127.0.0.2 fails.
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            DNSResolver.setSpeedPort(server.getLocalPort());
            DNSResolver.setEnableSpeedTest(true);

            // The first build has no earlier scores: it keeps the answer order and only measures.
            CacheRecord first = cache.buildRecord(result("cn-hangzhou", 60, "127.0.0.2", 60, "127.0.0.1"));
            assertEquals("127.0.0.2", first.ipRecords.get(0).ip);
            awaitSpeedTests(first);
            assertEquals(9999f, first.ipRecords.get(0).speed, 0f);
            assertTrue(first.ipRecords.get(1).speed < 9999f);

            // The rebuild reuses those scores and sorts the working IP first.
            CacheRecord second = cache.buildRecord(result("cn-hangzhou", 60, "127.0.0.2", 60, "127.0.0.1"));
            assertEquals("127.0.0.1", second.ipRecords.get(0).ip);
            assertEquals("127.0.0.2", second.ipRecords.get(1).ip);
            assertEquals(9999f, second.ipRecords.get(1).speed, 0f);
            assertSame(second, cache.getCached(ISP, CLIENT, HOST, false));
            // Waiting here keeps the rebuilt record's measurements from running after the socket
            // closes and tearDown resets the switches.
            awaitSpeedTests(second);
        }
    }

    @Test
    public void putDropsRecordsWithoutRegionAndLocalDnsDoesNotOverwrite() {
        // A result without a region is still built and returned, but it is not stored, so the
        // lookup finds nothing.
        assertNotNull(cache.buildRecord(result(null, 60, "127.0.0.1", 60, "127.0.0.2")));
        assertNull(cache.getCached(ISP, CLIENT, HOST, false));

        CacheRecord remote = cache.buildRecord(result("cn-hangzhou", 60, "127.0.0.1", 60, "127.0.0.2"));
        // A localDns result may not replace a cached record of another region; the earlier
        // instance stays.
        cache.buildRecord(result("localDns", 60, "127.0.0.3", 60, "127.0.0.4"));
        assertSame(remote, cache.getCached(ISP, CLIENT, HOST, false));

        // A localDns record does replace an earlier localDns one.
        cache.clearAll();
        cache.buildRecord(result("localDns", 60, "127.0.0.1", 60, "127.0.0.2"));
        CacheRecord local = cache.buildRecord(result("localDns", 60, "127.0.0.3", 60, "127.0.0.4"));
        assertSame(local, cache.getCached(ISP, CLIENT, HOST, false));
    }

    private static DnsResult result(String region, int ttl1, String ip1, int ttl2, String ip2) {
        DnsResult result = new DnsResult();
        result.host = HOST;
        result.clientIp = CLIENT;
        result.isp = ISP;
        result.region = region;
        result.answers = new DnsResult.Answer[] {answer(ip1, ttl1), answer(ip2, ttl2)};
        return result;
    }

    private static DnsResult.Answer answer(String ip, int ttl) {
        DnsResult.Answer answer = new DnsResult.Answer();
        answer.ip = ip;
        answer.ttl = ttl;
        return answer;
    }

    /** Waits until every IP of the record has been speed-tested (each test sets testTime). */
    private static void awaitSpeedTests(CacheRecord record) throws InterruptedException {
        // One 10-second deadline covers all IPs together, not each in turn; a testTime of 0 means
        // not yet measured, and the loop polls every 10 ms.
        long deadline = System.currentTimeMillis() + 10000;
        for (IpRecord ip : record.ipRecords) {
            while (ip.testTime == 0) {
                assertTrue("speed test of " + ip.ip + " did not finish", System.currentTimeMillis() < deadline);
                Thread.sleep(10);
            }
        }
    }
}
