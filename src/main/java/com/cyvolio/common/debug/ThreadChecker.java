package com.cyvolio.common.debug;

import android.os.Looper;

import com.zenriro.common.base.XLLog;

/**
 * Checks that slow work (file hashing, database access) is not done on the main thread. A
 * violation is logged with the caller's stack, and thrown only when strict mode is on.
 */
public final class ThreadChecker {
    private static final String TAG = "ThreadChecker";
    /** Turn on in development builds to fail fast instead of logging. */
    public static volatile boolean strict = false;

    private ThreadChecker() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void assertWorkerThread() {
        if (isMainThread()) {
            IllegalStateException e = new IllegalStateException("must not run on the main thread");
            if (strict) {
                throw e;
            }
            XLLog.w(TAG, android.util.Log.getStackTraceString(e));
        }
    }
}
