// Stand-in for the HTTPDNS SDK class Logger, written from DnsCache's calls.
package com.alibaba.pdns.log;

/**
 * Logging switch of the DNS code.
 */
public final class Logger {

    /**
     * When true, swallowed exceptions are printed.
     */
    public static volatile boolean IS_DEBUG = false;

    private Logger() {
    }
}
