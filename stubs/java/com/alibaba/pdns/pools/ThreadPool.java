// Stand-in for the HTTPDNS SDK class ThreadPool, written from DnsCache's calls.
package com.alibaba.pdns.pools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Small shared pool that runs speed tests and background lookups.
 */
public final class ThreadPool {

    private static final int THREADS = 4;
    private static final ThreadPool INSTANCE = new ThreadPool();

    private final ExecutorService executor;

    private ThreadPool() {
        final AtomicInteger count = new AtomicInteger();
        executor = Executors.newFixedThreadPool(THREADS, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "pdns-pool-" + count.incrementAndGet());
                // Daemon threads, so pending work never keeps the process alive.
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /**
     * @return the shared pool
     */
    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    /**
     * Queues a task on the pool.
     *
     * @param task the task to run
     */
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
