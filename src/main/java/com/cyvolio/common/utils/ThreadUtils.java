package com.cyvolio.common.utils;

import android.os.Looper;

/** Thread assertions. */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    /** Fails when called on the main thread (for work that blocks). */
    public static void assertWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("must not run on the main thread");
        }
    }
}
