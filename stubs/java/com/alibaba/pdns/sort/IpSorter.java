// Stand-in for the HTTPDNS SDK class IpSorter, written from DnsCache's calls.
package com.alibaba.pdns.sort;

import com.alibaba.pdns.model.CacheRecord;

/**
 * Orders the IPs of a cache record.
 */
public interface IpSorter {

    /**
     * Sorts record.ipRecords in place, best IP first.
     *
     * @param record the record to sort
     */
    void sort(CacheRecord record);
}
