/*
 * Volley error handler for the new-user report POST. It passes the failure to the owning
 * runnable's callback through ReportSender's inherited notifyError helper.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NewUserReportErrorListener implements Response.ErrorListener {
    final NewUserReportRunnable runnable;

    NewUserReportErrorListener(NewUserReportRunnable newUserReportRunnable) {
        this.runnable = newUserReportRunnable;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        new StringBuilder("reportNewUser. fail. volleyErrorCode: ").append(ReportSender.getErrorCode(volleyError));
        // The callback comes from the runnable that created this listener.
        ReportSender.notifyError(volleyError, this.runnable.callback);
    }
}
