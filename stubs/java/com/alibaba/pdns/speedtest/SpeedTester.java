// Stand-in for the HTTPDNS SDK class SpeedTester, written from DnsCache's calls.
package com.alibaba.pdns.speedtest;

/**
 * Measures how fast an IP answers.
 */
public interface SpeedTester {

    /**
     * @param ip   the IP to test
     * @param port the port to test
     * @return the time taken in milliseconds, or -1 when the test failed
     */
    float test(String ip, int port);
}
