/*
 * Volley error handler for the never-downloaded report POST. It passes the failure to the owning
 * runnable's callback, which onTaskCreated supplies as a FirstReportCallback, through
 * ReportSender's inherited notifyError helper.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NeverDownloadErrorListener implements Response.ErrorListener {
    final NeverDownloadReportRunnable runnable;

    NeverDownloadErrorListener(NeverDownloadReportRunnable neverDownloadReportRunnable) {
        this.runnable = neverDownloadReportRunnable;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        new StringBuilder("reportNeverDownloadUser. fail. volleyErrorCode: ").append(ReportSender.getErrorCode(volleyError));
        // The callback comes from the runnable that created this listener.
        ReportSender.notifyError(volleyError, this.runnable.callback);
    }
}
