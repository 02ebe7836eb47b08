// Stand-in for the HTTPDNS SDK class CacheStore, written from DnsCache's calls.
package com.alibaba.pdns.cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Process-wide key to entry map, kept in access order: least recently put or touched first.
 * get does not change the order; only put and touch do.
 */
public final class CacheStore {

    private static final LinkedHashMap<String, Entry> ENTRIES = new LinkedHashMap<String, Entry>();

    private CacheStore() {
    }

    /**
     * One stored value with the time it was last put or touched.
     */
    public static final class Entry {
        private final String key;
        private final Object value;
        private volatile long accessTime;

        Entry(String key, Object value) {
            this.key = key;
            this.value = value;
            this.accessTime = System.nanoTime();
        }

        public String getKey() {
            return key;
        }

        public Object getValue() {
            return value;
        }
    }

    /**
     * @param key a key
     * @return the entry stored under key, or null
     */
    public static synchronized Entry get(String key) {
        return ENTRIES.get(key);
    }

    /**
     * Stores value under key, replacing any entry there, as the most recently used.
     */
    public static synchronized void put(String key, Object value) {
        ENTRIES.remove(key);
        ENTRIES.put(key, new Entry(key, value));
    }

    /**
     * Marks the entry under key as the most recently used. Does nothing if there is none.
     */
    public static synchronized void touch(String key) {
        Entry entry = ENTRIES.remove(key);
        if (entry != null) {
            entry.accessTime = System.nanoTime();
            ENTRIES.put(key, entry);
        }
    }

    /**
     * @return a copy of all entries, least recently used first
     */
    public static synchronized Map<String, Entry> getAll() {
        return new LinkedHashMap<String, Entry>(ENTRIES);
    }

    /**
     * Drops the entries not put or touched within the last durSeconds seconds.
     *
     * @param durSeconds idle time in seconds after which an entry goes
     */
    public static synchronized void evict(int durSeconds) {
        long limit = System.nanoTime() - durSeconds * 1000000000L;
        Iterator<Entry> it = ENTRIES.values().iterator();
        // Access order equals time order, so stop at the first entry used recently enough.
        while (it.hasNext()) {
            if (it.next().accessTime - limit >= 0) {
                break;
            }
            it.remove();
        }
    }

    /**
     * Drops every entry.
     */
    public static synchronized void clear() {
        ENTRIES.clear();
    }
}
