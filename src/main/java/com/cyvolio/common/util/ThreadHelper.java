package com.cyvolio.common.util;

import android.os.Looper;

/** Which thread runs. */
public final class ThreadHelper {
    private ThreadHelper() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
