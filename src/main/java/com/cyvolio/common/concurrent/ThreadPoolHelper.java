package com.cyvolio.common.concurrent;

/** Runs tasks on the app's background pool (see ThreadPools). */
public final class ThreadPoolHelper {
    private ThreadPoolHelper() {
    }

    public static void execute(Runnable task) {
        ThreadPools.execute(task);
    }
}
