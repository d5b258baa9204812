package com.zenriro.common.okhttpclient.util;

import android.util.Log;

import com.zenriro.common.base.XLLog;

/** The HTTP client's log: debug and info only in debug mode (XLLog), errors always. */
public final class LogcatUtil {
    private LogcatUtil() {
    }

    public static void d(String tag, String msg) {
        d(tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable t) {
        if (XLLog.getDebugMode()) {
            Log.d(tag, String.valueOf(msg), t);
        }
    }

    public static void i(String tag, String msg, Throwable t) {
        if (XLLog.getDebugMode()) {
            Log.i(tag, String.valueOf(msg), t);
        }
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
