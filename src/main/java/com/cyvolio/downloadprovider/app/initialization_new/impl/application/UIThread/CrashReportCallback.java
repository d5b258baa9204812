/*
 * Passes each throwable given to reportError on to ExceptionReporter.
 * InitializerApplication.initHubble registers it as StatReporter's error callback.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.application.UIThread;

import com.cyvolio.common.report.ErrorCallback;
import com.cyvolio.downloadprovider.app.b.ExceptionReporter;

final class CrashReportCallback implements ErrorCallback {
    @Override
    public final void reportError(Throwable throwable) {
        ExceptionReporter.report(throwable);
    }
}
