/*
 * Handles a throwable that escapes a pool thread: it prints the stack trace and then reports the
 * throwable through CrashReport.postCatchedException.
 */
package com.cyvolio.common.concurrent;

import com.tencent.bugly.crashreport.CrashReport;

final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {

    CrashReportingHandler(NamedThreadFactory factory) {
        this.factory = factory;
    }

    final NamedThreadFactory factory;

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        CrashReport.postCatchedException(e);
    }

}
