// Stand-in for the HTTPDNS SDK class DefaultSpeedTester, written from DnsCache's calls.
package com.alibaba.pdns.speedtest;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Times a TCP connect to the IP.
 */
public class DefaultSpeedTester implements SpeedTester {

    /**
     * Connect timeout in milliseconds.
     */
    public static final int TIMEOUT_MS = 2000;

    @Override
    public float test(String ip, int port) {
        Socket socket = new Socket();
        try {
            long start = System.nanoTime();
            // ip is an address literal, so no name lookup happens here.
            socket.connect(new InetSocketAddress(ip, port), TIMEOUT_MS);
            return (System.nanoTime() - start) / 1000000.0f;
        } catch (IOException | IllegalArgumentException e) {
            return -1;
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
