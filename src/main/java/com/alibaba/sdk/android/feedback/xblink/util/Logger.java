package com.alibaba.sdk.android.feedback.xblink.util;

import android.util.Log;

/**
 * Logging of the feedback bridge; debug lines only when debugging is on.
 */
public final class Logger {
    public static boolean debugEnabled = false;

    private Logger() {
    }

    public static void debug(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
