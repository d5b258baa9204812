package com.cyvolio.common.util;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread after a delay. */
public final class DelayedTaskRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DelayedTaskRunner() {
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
