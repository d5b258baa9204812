package com.cyvolio.download.proguard;

import android.util.Log;

/**
 * Log lines of the backup code, under the tag the caller gives.
 */
final class Logger {
    private Logger() {
    }

    static void info(String tag, String message) {
        Log.i(tag, message);
    }

    static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
