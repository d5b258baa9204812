package com.zenriro.common.base.executors;

import com.cyvolio.common.concurrent.ThreadPools;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** The SDK's scheduler: a task run again after a short pause (a retry). */
public final class XLExecutors {
    /** The pause before a scheduled task runs. */
    public static final long RETRY_DELAY_MS = 1000L;
    private static final XLExecutors INSTANCE = new XLExecutors();

    private XLExecutors() {
    }

    public static XLExecutors getInstance() {
        return INSTANCE;
    }

    public ScheduledFuture<?> schedule(Runnable task) {
        return ThreadPools.getScheduledExecutor().schedule(task, RETRY_DELAY_MS, TimeUnit.MILLISECONDS);
    }
}
