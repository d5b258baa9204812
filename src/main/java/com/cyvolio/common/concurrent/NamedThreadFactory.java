/*
 * Creates non-daemon threads whose names combine a per-factory prefix and a counter. Each thread
 * wraps its task in a PriorityRunnable, which applies the stored Android priority before the task
 * runs, and gets a CrashReportingHandler for uncaught throwables. The thread group comes from the
 * security manager when one is installed, and otherwise from the thread that creates the factory.
 */
package com.cyvolio.common.concurrent;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    private static final String TAG = "a";
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private final ThreadGroup group;
    /**
     * The counter starts at 1, so the first thread's name ends in "thread1". getAndIncrement keeps
     * names unique when threads are created concurrently.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    final String namePrefix;
    final int priority;

    public NamedThreadFactory(String name) {
        // Every thread from this factory is later given the background priority (Android's nice
        // value, not Java's priority) through PriorityRunnable.
        priority = android.os.Process.THREAD_PRIORITY_BACKGROUND;
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        // For example, on 8 cores with the name "io", the threads are named
        // XLThreadPool-cpu8-io-thread1, XLThreadPool-cpu8-io-thread2 and so on.
        namePrefix = "XLThreadPool-cpu" + CPU_COUNT + "-" + name + "-thread";
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        r = new PriorityRunnable(this, r);
        // A stack size of 0 leaves the stack size to the VM default.
        Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
        // A new thread inherits daemon status from the thread that creates it, so this forces
        // every pool thread to be non-daemon.
        if (t.isDaemon())
            t.setDaemon(false);
        t.setUncaughtExceptionHandler(new CrashReportingHandler(this));
        return t;
    }

}
