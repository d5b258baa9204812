/*
 * Holds executors that live for the whole process, are created when the class loads and are
 * exposed through static methods. These are a fixed background pool of CPU_COUNT + 1 threads, a
 * single-thread initializer pool, a general single-thread executor, a two-thread scheduled pool,
 * and, in SerialExecutors, one read thread and one write thread. Each executor gets its threads
 * from its own NamedThreadFactory. Only the two ThreadPoolExecutors use QuietRejectionHandler.
 * CommandTask submissions go through executeTask or executeReadTask, which attach the callback
 * before submitting.
 */
package com.cyvolio.common.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPools {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core and maximum sizes are equal and the queue is unbounded, so the pool never grows past
     * CPU_COUNT + 1 threads. For example, on 4 cores there are 5 threads, and further tasks wait
     * in the queue instead of being rejected.
     */
    private static ThreadPoolExecutor backgroundExecutor = new ThreadPoolExecutor(CPU_COUNT + 1, CPU_COUNT + 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
            new NamedThreadFactory("sBackgroundExecutorService"), new QuietRejectionHandler());
    /**
     * One thread and an unbounded queue make initializer tasks run one at a time in submission
     * order. The 30 ms keep-alive does not apply to a core thread unless core timeout is allowed.
     */
    private static ThreadPoolExecutor initializerExecutor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
            new NamedThreadFactory("sSingleThreadExecutorForInitializer"), new QuietRejectionHandler());

    /**
     * newSingleThreadExecutor returns a wrapper rather than a ThreadPoolExecutor, so rejected
     * tasks here follow the default policy, which throws RejectedExecutionException.
     */
    private static ExecutorService singleExecutor = Executors.newSingleThreadExecutor(
            new NamedThreadFactory("sSingleThreadExecutorService"));
    private static ScheduledExecutorService sScheduledExecutor = Executors.newScheduledThreadPool(2,
            new NamedThreadFactory("sScheduledExecutorService"));

    /**
     * 单独的初始化任务线程池
     */
    public static ThreadPoolExecutor getInitializerExecutor() {
        return initializerExecutor;
    }

    public static void executeTask(CommandTask task, ResultCallback callback) {
        // The callback must be in place before submit, because the task's finally block posts the
        // dispatch to the main thread as soon as compute() finishes.
        task.callback = callback;
        // The Future is discarded, so a failure in compute() reaches the caller only as a FAILED
        // result code.
        backgroundExecutor.submit(task);
    }

    public static void execute(Runnable task) {
        // With execute, a throwable from the Runnable reaches the thread's CrashReportingHandler.
        // With submit below, the throwable is instead captured in the returned Future.
        backgroundExecutor.execute(task);
    }

    public static ExecutorService getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public static Future<?> submit(Runnable r) {
        return backgroundExecutor.submit(r);
    }

    public static ExecutorService getSingleExecutor() {
        return singleExecutor;
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        return sScheduledExecutor;
    }

    /** Callers also reach the serial executors through this field. */
    public static final SerialExecutors serialExecutors = new SerialExecutors() { };

    /**
     * 串行的读、写线程
     */
    public static abstract class SerialExecutors {
        /**
         * Each serial executor has its own factory, so read threads and write threads have
         * distinct names.
         */
        private static ThreadFactory writeThreadFactory = new NamedThreadFactory(
                "sSingleWriteThreadExecutor");

        /**
         * 单独异步写线程,保证写操作的串行化
         */
        private static ExecutorService writeExecutor = Executors
                .newSingleThreadExecutor(writeThreadFactory);

        private static ThreadFactory readThreadFactory = new NamedThreadFactory(
                "sSingleReadThreadExecutor");

        /**
         * 单独异步读线程.与写线程相对,将读交给另的一个线程单独执行
         */
        private static ExecutorService readExecutor = Executors
                .newSingleThreadExecutor(readThreadFactory);

        /**
         * All read tasks share one thread, so they run one after another in submission order,
         * independently of writes. As in executeTask, the callback is attached before the task is
         * submitted.
         */
        public static void executeReadTask(CommandTask task, ResultCallback callback) {
            task.callback = callback;
            readExecutor.submit(task);
        }

        /**
         * 投送一个读任务到串行读异步线程中执行
         *
         */
        public static void executeRead(Runnable task) {
            readExecutor.execute(task);
        }

        /**
         * 投送一个写任务到串行写异步线程中执行
         *
         */
        public static void executeWrite(Runnable task) {
            // Writes run strictly in submission order on one thread, but nothing orders them
            // relative to tasks on the read thread.
            writeExecutor.execute(task);
        }

    }
}
