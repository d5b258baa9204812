package com.cyvolio.downloadprovider.util;

import android.os.Looper;

/** Which thread runs. */
public final class ThreadUtil {
    private ThreadUtil() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
