/*
 * Wraps a ThreadPoolExecutor that is built lazily on the first submit from the sizes given to the
 * constructor, with keep-alive counted in seconds. submit is synchronized, so concurrent first
 * calls still create one executor.
 */
package com.android.com.newqz.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHelper {

    private int corePoolSize;
    private int maximumPoolSize;
    private int keepAliveTime;
    private TimeUnit timeUnit = TimeUnit.SECONDS;
    private ThreadPoolExecutor executor;

    /**
     * 参数构造
     *
     * @param corePoolSize    常驻线程数量
     * @param maximumPoolSize 最大线程数量
     * @param keepAliveTime   这是生命时长
     */
    public ThreadPoolHelper(int corePoolSize, int maximumPoolSize, int keepAliveTime) {
        this.corePoolSize = corePoolSize;
        this.maximumPoolSize = maximumPoolSize;
        this.keepAliveTime = keepAliveTime;
    }

    /**
     * 添加Runnable任务
     */
    public synchronized Future<?> submit(Runnable runnable) {
        if (executor == null) {
            //队列
            BlockingQueue blockingQueue = new ArrayBlockingQueue<Runnable>(5);
            //线程工厂
            ThreadFactory threadFactory = Executors.defaultThreadFactory();
            //处理方式
            RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardOldestPolicy();

            // Tasks fill core threads, then a queue of 5, then extra threads up to the maximum;
            // beyond that DiscardOldestPolicy drops the oldest queued task. With 3 and 5: tasks
            // 1-3 get threads, 4-8 wait, 9-10 add threads, and task 11 evicts task 4, whose Future
            // never completes.
            executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, blockingQueue, threadFactory, handler);
        }
        return executor.submit(runnable);
    }

}
