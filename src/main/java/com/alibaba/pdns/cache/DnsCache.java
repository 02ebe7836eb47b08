/*
 * Caches DNS answers, keyed by session, client IP and host, in the static CacheStore. buildRecord
 * turns a resolver result into a CacheRecord of per-IP entries. When speed testing is on, it
 * reuses speed scores from the previous record for the same key and schedules background speed
 * tests. It then stores the record through put, which keeps a non-localDns record from being
 * replaced by a localDns one. getCached reads records back and starts an asynchronous
 * re-resolution when a record is expired or close to expiry. Every expiry check goes through
 * elapsedSeconds, which reports zero while DNSResolver.immutableCacheEnable is set, so records
 * then never expire.
 */
package com.alibaba.pdns.cache;

import android.text.TextUtils;

import com.alibaba.pdns.DNSResolver;
import com.alibaba.pdns.KeyUtils;
import com.alibaba.pdns.log.Logger;
import com.alibaba.pdns.model.CacheRecord;
import com.alibaba.pdns.model.CacheStats;
import com.alibaba.pdns.model.DnsResult;
import com.alibaba.pdns.model.IpRecord;
import com.alibaba.pdns.pools.ThreadPool;
import com.alibaba.pdns.sort.DefaultIpSorter;
import com.alibaba.pdns.sort.IpSorter;
import com.alibaba.pdns.speedtest.DefaultSpeedTester;
import com.alibaba.pdns.speedtest.SpeedTester;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DnsCache implements Cache
{
	/**
	 * 刷新保鲜期30秒
	 */
	public static int freshSeconds = 30;
	/**
	 * 默认TTL
	 */
	public static int defaultTtl = 60;
	/**
	 * 默认速度
	 */
	public static int defaultSpeed = 9999;
	/**
	 * Read by buildRecord and by the speed-test tasks, which run on pool threads.
	 */
	private volatile IpSorter sorter = null;
	private volatile SpeedTester speedTester = null;
	private final RecordTracker store;

	public DnsCache()
	{
		store = new RecordTracker();
		sorter = new DefaultIpSorter();
		speedTester = new DefaultSpeedTester();
	}

	/**
	 * 根据解析结果构建缓存记录并写入缓存
	 *
	 * @param request
	 * @return
	 */
	@Override
	public CacheRecord buildRecord(DnsResult request)
	{
		// Returns null without caching anything when there is no answer to record.
		if (null == request || null == request.answers || request.answers.length == 0)
			return null;

		// Starts at defaultTtl and is raised by Math.max in the loop below, so the record TTL is
		// the largest answer TTL but never under 60; answers of 30 and 120 give 120, answers of 10
		// and 20 give 60.
		int ttl = defaultTtl;
		String hostname = request.host;
		String client_ip = request.clientIp;
		// The isp field serves as the session part of the cache key here and in put below.
		String sessionId = request.isp;
		CacheRecord cacheRecord = new CacheRecord();
		cacheRecord.host = hostname;
		cacheRecord.isp = sessionId;
		cacheRecord.clientIp = client_ip;
		cacheRecord.costTime = request.costTime;
		cacheRecord.region = request.region;
		cacheRecord.extra = request.extra;
		cacheRecord.stats = request.stats;
		// Monotonic base time that elapsedSeconds measures against for every expiry and freshness
		// check.
		cacheRecord.queryTime = System.nanoTime();
		cacheRecord.ipRecords = new CopyOnWriteArrayList<IpRecord>();
		ConcurrentHashMap<String, Float> speedMap = null;
		if (DNSResolver.isEnableSpeedTest())
		{
			// Looks up the previous record for the same key without prefetch, so an expired record
			// outside the fresh window comes back null and contributes no scores. Its scores are
			// used only when its isp matches the ISP recorded at SDK startup.
			CacheRecord quicklyRecord = getCached(sessionId, client_ip, hostname, false);
			String isp = DNSResolver.sdkStartUpISP;
			if ((quicklyRecord != null) && TextUtils.equals(isp, quicklyRecord.isp))
			{
				if (null != quicklyRecord.ipRecords)
				{
					speedMap = new ConcurrentHashMap<String, Float>();
					if (quicklyRecord.ipRecords.size() > 0)
					{
						for (IpRecord node : quicklyRecord.ipRecords)
						{
							float score = node.speed;
							speedMap.put(node.ip, score);
						}
					}
				}
			}
		}
		StringBuilder ipString = new StringBuilder();
		for (DnsResult.Answer serverinfo : request.answers)
		{
			if (null == serverinfo)
				continue;
			ttl = Math.max(ttl, serverinfo.ttl);
			if (!TextUtils.isEmpty(serverinfo.ip))
			{
				IpRecord record = new IpRecord();
				record.ip = serverinfo.ip;
				record.ttl = serverinfo.ttl;
				record.extra = serverinfo.extra;
				// Port is fixed at 80 regardless of the answer.
				record.port = 80;
				record.isp = cacheRecord.isp;
				ipString.append(record.ip + ";");
				// With speed testing on but no previous scores, speed keeps the IpRecord's initial
				// value until a test result arrives.
				if (DNSResolver.isEnableSpeedTest())
				{
					if (speedMap != null && !speedMap.isEmpty())
					{
						Float score = speedMap.get(serverinfo.ip);
						if (score != null)
							record.speed = score;
						else
							record.speed = defaultSpeed;
					}
				}
				else
					record.speed = defaultSpeed;
				cacheRecord.ipRecords.add(record);
			}
		}
		cacheRecord.ttl = ttl;
		if (ipString.length() > 1)
			cacheRecord.ips = ipString.substring(0, ipString.length() - 1);
		if (null != cacheRecord.ipRecords && !cacheRecord.ipRecords.isEmpty())
			if (DNSResolver.isEnableSpeedTest())
			{
				// Sorting happens only when old scores exist; the new tests still run and later
				// write their results into the same IpRecord objects.
				if (speedMap != null && !speedMap.isEmpty())
					sorter.sort(cacheRecord);
				scheduleSpeedTest(cacheRecord);
			}
		// getCached checks RecordTracker.isTracked before starting a near-expiry refresh for a
		// record.
		store.track(cacheRecord);
		//putCache
		put(KeyUtils.buildCacheKey(sessionId, cacheRecord.clientIp, request.host), cacheRecord);
		return cacheRecord;
	}

	/**
	 * 获取缓存
	 *
	 * @param session  sessionId
	 * @param clientIp 客户端ip
	 * @param auth     域名
	 * @return
	 */
	@Override
	public CacheRecord getCached(String session, String clientIp, String auth, boolean prefetch)
	{
		CacheRecord hitCache = null;
		try
		{
			// With caching disabled, every call clears the resolver and returns null.
			if (!DNSResolver.enableCache)
			{
				DNSResolver.getInstance().clear();
				return null;
			}

			String key = KeyUtils.buildCacheKey(session, clientIp, auth);

			System.nanoTime();
			CacheStore.Entry lft = CacheStore.get(key);
			if (null != lft)
				hitCache = (CacheRecord) lft.getValue();
			System.nanoTime();

			if (null != hitCache && null != hitCache.ipRecords)
			{
				// Recency is refreshed only for records that carry an IP list.
				CacheStore.touch(key);
			}

			if (null == hitCache)
			{
				return hitCache;
			}
			// An expired record is still returned, with an async refresh, when prefetching or
			// within freshSeconds of its query; otherwise the caller gets null. For example, a
			// record with TTL 60 expires only after 60 seconds, which is past the 30-second fresh
			// window.
			if (isExpired(hitCache))
			{
				//获取pdns
				if (prefetch || isFresh(hitCache))
					DNSResolver.getInstance().getPDnsDataAsync(clientIp, auth, 2);
				else
					return null;
			}
			else if (isAlmostExpired(hitCache))
			{
				// Because the expired branch runs first, this only covers records still inside
				// their TTL.
				if (!RecordTracker.isTracked(hitCache))
					DNSResolver.getInstance().getPDnsDataAsync(clientIp, auth, 2);
			}
		}
		catch (Exception | Error e)
		{
			if (Logger.IS_DEBUG)
				e.printStackTrace();
			return null;
		}
		return hitCache;
	}

	/**
	 * 获取当前ISP下全部已过期的缓存
	 *
	 * @return
	 */
	@Override
	public CopyOnWriteArrayList<CacheRecord> getExpiredRecords()
	{
		if (!DNSResolver.enableCache)
		{
			DNSResolver.getInstance().clear();
			return null;
		}
		CopyOnWriteArrayList<CacheRecord> ret = new CopyOnWriteArrayList<CacheRecord>();
		try
		{
			// Only expired records whose isp equals the startup ISP are collected for refresh.
			String isp = DNSResolver.sdkStartUpISP;
			if (null != CacheStore.getAll())
			{
				for (CacheStore.Entry lft : CacheStore.getAll().values())
				{
					if (null == lft)
						continue;
					CacheRecord cache = (CacheRecord) lft.getValue();
					if (isExpired(cache) && TextUtils.equals(isp, cache.isp))
						ret.add(cache);
				}
			}
		}
		catch (Exception | Error e)
		{
			if (Logger.IS_DEBUG)
				e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 从缓存中获取所有记录
	 *
	 * @return
	 */
	@Override
	public CopyOnWriteArrayList<CacheRecord> getAllRecords()
	{
		if (!DNSResolver.enableCache)
		{
			DNSResolver.getInstance().clear();
			return null;
		}
		CopyOnWriteArrayList<CacheRecord> ret = new CopyOnWriteArrayList<CacheRecord>();
		try
		{
			if (null != CacheStore.getAll())
				for (CacheStore.Entry i : CacheStore.getAll().values())
				{
					if (null == i)
						continue;
					CacheRecord cacherecord = (CacheRecord) i.getValue();
					if (cacherecord != null)
						ret.add(cacherecord);
				}
		}
		catch (Exception | Error e)
		{
			if (Logger.IS_DEBUG)
				e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 写入缓存
	 *
	 * @param key
	 * @param record
	 */
	@Override
	public void put(String key, CacheRecord record)
	{
		if (record == null)
		{
			return;
		}
		// A non-empty region other than localDns always overwrites. A localDns record is stored
		// only when the key is absent or the existing record is also localDns. A record with an
		// empty or null region is never stored.
		String regionNew = record.region;
		//当前不为localDns，可以覆盖缓存信息
		if (!TextUtils.isEmpty(regionNew) && !TextUtils.equals(regionNew, "localDns"))
		{
			CacheStore.put(key, record);
		}
		else if (!TextUtils.isEmpty(regionNew) && TextUtils.equals(regionNew, "localDns"))
		{
			//已有缓存时，只有原缓存的region也是localDns才覆盖
			CacheStore.Entry middle = CacheStore.get(key);
			if (middle != null)
			{
				CacheRecord lft = (CacheRecord) middle.getValue();
				if (lft != null)
				{
					String regionLft = lft.region;
					if (!TextUtils.isEmpty(regionLft) && TextUtils.equals(regionLft, "localDns"))
					{
						CacheStore.put(key, record);
					}
				}
			}
			else
			{
				CacheStore.put(key, record);
			}
		}
	}

	/**
	 * 是否已超过TTL
	 *
	 * @param record
	 * @return
	 */
	@Override
	public boolean isExpired(CacheRecord record)
	{
		if (record == null)
		{
			return false;
		}
		// The comparison is strict and works on whole seconds, so a record with TTL 60 is still
		// valid at 60 seconds and expires at 61.
		if (elapsedSeconds(record.queryTime) > record.ttl)
			return true;
		else
			return false;
	}

	/**
	 * 完全清理本地缓存
	 */
	@Override
	public void clearAll()
	{
		CacheStore.clear();
	}

	/**
	 * 是否即将过期（剩余时间不足TTL的10%，至少1秒）
	 *
	 * @param record
	 * @return
	 */
	public boolean isAlmostExpired(CacheRecord record)
	{
		if (record == null)
		{
			return false;
		}
		int erthTimeInterval = elapsedSeconds(record.queryTime);
		int ttl = record.ttl;
		// With TTL 60 the margin is max(6,1)=6, so the record counts as almost expired from 55
		// elapsed seconds on. With TTL 5 the margin floors at 1, giving 5 seconds.
		if ((ttl - erthTimeInterval) < Math.max((int) (ttl * 0.1f), 1))
			return true;
		else
			return false;
	}

	/**
	 * 是否仍在保鲜期内
	 *
	 * @param record
	 * @return
	 */
	public boolean isFresh(CacheRecord record)
	{
		return record != null && elapsedSeconds(record.queryTime) < freshSeconds;
	}

	/**
	 * 清空统计信息
	 */
	@Override
	public void clearStatistics()
	{
		DNSResolver.statisticalMap.clear();
	}

	private int elapsedSeconds(long erthTime)
	{//已经过去的秒数
		int elapsedSeconds = 0;
		if (!DNSResolver.immutableCacheEnable)
		{
			// Truncates to whole seconds, so 1.9 seconds counts as 1.
			elapsedSeconds = (int) ((System.nanoTime() - erthTime) / (1000.0 * 1000.0 * 1000.0));
		}
		return elapsedSeconds;
	}

	/**
	 * 调度测速接口
	 *
	 * @param record
	 */
	public void scheduleSpeedTest(final CacheRecord record)
	{
		if (record == null)
		{
			return;
		}
		try
		{
			final CopyOnWriteArrayList<IpRecord> servers = record.ipRecords;
			if (null == servers || servers.size() < 1)
				return;
			// Each IP gets its own pool task, and results are written straight onto the IpRecord
			// held by the cached record.
			for (final IpRecord node : servers)
			{
				Runnable task = new Runnable()
				{
					@Override
					public void run()
					{
						if (null != node)
						{
							long ts = System.nanoTime();
							float rtt = speedTester.test(node.ip, DNSResolver.getSpeedPort());
							// An rtt of -1 or less counts as failure, and the speed is then set to
							// 9999, matching defaultSpeed.
							boolean bl = (rtt > -1.0f);
							if (bl)
							{
								node.speed = rtt;
								node.testTime = ts;
								// The counters are stored as strings and must parse as integers.
								// The surrounding try does not cover this code, because it runs
								// later on a pool thread.
								node.successCount = String.valueOf(Integer.valueOf(node.successCount) + 1);
								node.lastSuccessTime = String.valueOf(System.currentTimeMillis());
							}
							else
							{
								node.speed = 9999.0f;
								node.testTime = ts;
								node.failCount = String.valueOf(Integer.valueOf(node.failCount) + 1);
								node.lastFailTime = String.valueOf(System.currentTimeMillis());
							}
						}

					}
				};
				ThreadPool.getInstance().execute(task);
			}
		}
		catch (Exception | Error e)
		{
			if (Logger.IS_DEBUG)
				e.printStackTrace();
		}
	}

	/**
	 * 统计
	 *
	 * @param record
	 */
	@Override
	public void updateStats(CacheRecord record)
	{
		if (record == null)
			return;
		try
		{
			CacheStats stats = record.stats;
			if (null != stats)
			{
				stats.hitCount.incrementAndGet();
				// Keeps a running average that halves the old value each time: an average of 10
				// with a cost of 30 becomes 20.
				stats.setAvgCostTime((record.costTime + stats.getAvgCostTime()) / 2.0f);
				stats.setMaxCostTime(Math.max(record.costTime, stats.getMaxCostTime()));
			}
		}
		catch (Exception | Error e)
		{
			if (Logger.IS_DEBUG)
				e.printStackTrace();
		}
	}

	@Override
	public void evict(int durSeconds)
	{
		// Delegates eviction to CacheStore with the given duration in seconds.
		CacheStore.evict(durSeconds);
	}

}
