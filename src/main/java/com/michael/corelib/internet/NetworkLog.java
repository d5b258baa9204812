package com.michael.corelib.internet;

import android.util.Log;

import com.michael.corelib.config.CoreConfig;

/** The library's request log (only with CoreConfig.DEBUG). */
public final class NetworkLog {
    private static final String TAG = "corelib-net";

    private NetworkLog() {
    }

    public static void LOGD(String msg) {
        if (CoreConfig.DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void LOGD(String msg, Throwable t) {
        if (CoreConfig.DEBUG) {
            Log.d(TAG, String.valueOf(msg), t);
        }
    }
}
