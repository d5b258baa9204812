package com.cyvolio.downloadprovider.app.b;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Crash and caught-exception reporting through Bugly.
 */
public final class ExceptionReporter {
    public static final String TAG = "ExceptionReporter";
    private static volatile boolean initialized = false;

    /**
     * Starts the crash reporter. An app id that is still the "YOUR_..." placeholder has no Bugly
     * project behind it, so the SDK is not started and reports stay local.
     */
    public static void init(Context context, String appId) {
        if (appId == null || appId.startsWith("YOUR_")) {
            return;
        }
        CrashReport.initCrashReport(context.getApplicationContext(), appId, false);
        initialized = true;
    }

    public static void report(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        if (initialized) {
            CrashReport.postCatchedException(throwable);
        } else {
            throwable.printStackTrace();
        }
    }
}
