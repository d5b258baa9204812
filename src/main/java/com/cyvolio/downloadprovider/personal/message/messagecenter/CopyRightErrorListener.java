package com.cyvolio.downloadprovider.personal.message.messagecenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CopyRightErrorListener implements Response.ErrorListener {
    final CopyRightReportRunnable runnable;

    CopyRightErrorListener(CopyRightReportRunnable copyRightReportRunnable) {
        this.runnable = copyRightReportRunnable;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        new StringBuilder("reportWithoutDownloadCopyRightUser. fail. volleyErrorCode: ").append(ReportSender.getErrorCode(volleyError));
        // The callback is read from the owning runnable only when the failure arrives, so one
        // runnable's listener pair always reports to the same callback.
        ReportSender.notifyError(volleyError, this.runnable.callback);
    }
}
