// Stand-in for the HTTPDNS SDK class RecordTracker, written from DnsCache's calls.
package com.alibaba.pdns.cache;

import com.alibaba.pdns.model.CacheRecord;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Remembers the records built by the cache. The set is shared by all instances, because
 * DnsCache adds through an instance and asks through the static isTracked.
 */
public class RecordTracker {

    // Weak keys, so records dropped from the cache can still be collected.
    private static final Set<CacheRecord> TRACKED =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<CacheRecord, Boolean>()));

    /**
     * @param record the record to remember; null is ignored
     */
    public void track(CacheRecord record) {
        if (record != null) {
            TRACKED.add(record);
        }
    }

    /**
     * @param record a record
     * @return whether that very record was tracked
     */
    public static boolean isTracked(CacheRecord record) {
        return record != null && TRACKED.contains(record);
    }
}
