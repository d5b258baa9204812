package com.zenriro.common.base;

import android.util.Log;

/** The account/pay SDK's log: quiet unless debug mode is on (errors always go out). */
public final class XLLog {
    private static boolean debugMode;

    private XLLog() {
    }

    public static void setDebugMode(boolean on) {
        debugMode = on;
    }

    public static boolean getDebugMode() {
        return debugMode;
    }

    public static void v(String tag, String msg) {
        if (debugMode) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debugMode) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (debugMode) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
