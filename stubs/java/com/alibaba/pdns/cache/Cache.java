// Stand-in for the HTTPDNS SDK class Cache, written from DnsCache's calls.
package com.alibaba.pdns.cache;

import com.alibaba.pdns.model.CacheRecord;
import com.alibaba.pdns.model.DnsResult;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The DNS cache, as DnsCache implements it.
 */
public interface Cache {

    CacheRecord buildRecord(DnsResult result);

    CacheRecord getCached(String session, String clientIp, String host, boolean prefetch);

    CopyOnWriteArrayList<CacheRecord> getExpiredRecords();

    CopyOnWriteArrayList<CacheRecord> getAllRecords();

    void put(String key, CacheRecord record);

    boolean isExpired(CacheRecord record);

    void clearAll();

    void clearStatistics();

    void updateStats(CacheRecord record);

    void evict(int durSeconds);
}
