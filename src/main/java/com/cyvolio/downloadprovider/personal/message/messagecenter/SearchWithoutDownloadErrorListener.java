/*
 * Volley error handler for the search-without-download report POST. It passes the failure to the
 * owning runnable's callback, which is a SearchNoDownloadCallback, through ReportSender's
 * inherited notifyError helper.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SearchWithoutDownloadErrorListener implements Response.ErrorListener {
    final SearchWithoutDownloadReportRunnable runnable;

    SearchWithoutDownloadErrorListener(SearchWithoutDownloadReportRunnable searchWithoutDownloadReportRunnable) {
        this.runnable = searchWithoutDownloadReportRunnable;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        new StringBuilder("reportSearchWithoutDownloadUser. fail. volleyErrorCode: ").append(ReportSender.getErrorCode(volleyError));
        // The callback comes from the runnable that created this listener.
        ReportSender.notifyError(volleyError, this.runnable.callback);
    }
}
