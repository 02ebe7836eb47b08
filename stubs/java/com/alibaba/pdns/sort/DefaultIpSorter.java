// Stand-in for the HTTPDNS SDK class DefaultIpSorter, written from DnsCache's calls.
package com.alibaba.pdns.sort;

import com.alibaba.pdns.model.CacheRecord;
import com.alibaba.pdns.model.IpRecord;

import java.util.Comparator;

/**
 * Sorts IPs by measured speed, fastest (lowest) first.
 */
public class DefaultIpSorter implements IpSorter {

    @Override
    public void sort(CacheRecord record) {
        if (record == null || record.ipRecords == null) {
            return;
        }
        // CopyOnWriteArrayList.sort swaps in the sorted array in one step.
        record.ipRecords.sort(new Comparator<IpRecord>() {
            @Override
            public int compare(IpRecord a, IpRecord b) {
                return Float.compare(a.speed, b.speed);
            }
        });
    }
}
