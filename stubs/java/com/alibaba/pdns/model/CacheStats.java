// Stand-in for the HTTPDNS SDK class CacheStats, written from DnsCache's calls.
package com.alibaba.pdns.model;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hit and lookup-cost statistics of a cache record.
 */
public class CacheStats {

    /**
     * Number of cache hits.
     */
    public final AtomicInteger hitCount = new AtomicInteger();
    private volatile float avgCostTime;
    private volatile float maxCostTime;

    public float getAvgCostTime() {
        return avgCostTime;
    }

    public void setAvgCostTime(float avgCostTime) {
        this.avgCostTime = avgCostTime;
    }

    public float getMaxCostTime() {
        return maxCostTime;
    }

    public void setMaxCostTime(float maxCostTime) {
        this.maxCostTime = maxCostTime;
    }
}
