// Stand-in for Aria (com.arialyy.aria): the download settings. The stand-in's downloader, one request
// at a time, honours the connect and IO timeouts; it keeps the others as given.
package com.arialyy.aria.core.config;

/**
 * Only the connect and IO timeouts are read back. Every other setter just stores its value, which
 * nothing here reads, so thread count, retries, speed limit, block and queue mode have no effect,
 * unlike Aria, which applies them to its downloads.
 */
public final class DownloadConfig {
    private volatile int connectTimeOut = 5000;
    private volatile int ioTimeOut = 20000;
    private boolean useHeadRequest, useBlock, convertSpeed;
    private int maxSpeed, threadNum, maxTaskNum, reTryNum, reTryInterval, buffSize, updateInterval;
    private String queueMod;

    public int getConnectTimeOut() {
        return connectTimeOut;
    }

    public int getIOTimeOut() {
        return ioTimeOut;
    }

    public DownloadConfig setConnectTimeOut(int ms) {
        connectTimeOut = ms;
        return this;
    }

    public DownloadConfig setIOTimeOut(int ms) {
        ioTimeOut = ms;
        return this;
    }

    public DownloadConfig setUseHeadRequest(boolean use) {
        useHeadRequest = use;
        return this;
    }

    public DownloadConfig setUseBlock(boolean use) {
        useBlock = use;
        return this;
    }

    public DownloadConfig setConvertSpeed(boolean convert) {
        convertSpeed = convert;
        return this;
    }

    public DownloadConfig setMaxSpeed(int kbPerSecond) {
        maxSpeed = kbPerSecond;
        return this;
    }

    public DownloadConfig setThreadNum(int n) {
        threadNum = n;
        return this;
    }

    public DownloadConfig setMaxTaskNum(int n) {
        maxTaskNum = n;
        return this;
    }

    public DownloadConfig setReTryNum(int n) {
        reTryNum = n;
        return this;
    }

    public DownloadConfig setReTryInterval(int ms) {
        reTryInterval = ms;
        return this;
    }

    public DownloadConfig setBuffSize(int bytes) {
        buffSize = bytes;
        return this;
    }

    public DownloadConfig setUpdateInterval(int ms) {
        updateInterval = ms;
        return this;
    }

    public DownloadConfig setQueueMod(String mod) {
        queueMod = mod;
        return this;
    }
}
