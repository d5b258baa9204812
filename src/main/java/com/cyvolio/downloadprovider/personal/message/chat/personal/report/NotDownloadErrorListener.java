package com.cyvolio.downloadprovider.personal.message.chat.personal.report;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NotDownloadErrorListener implements Response.ErrorListener {

    final NotDownloadReportTask task;

    NotDownloadErrorListener(final NotDownloadReportTask task) {
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        new StringBuilder("reportNotDownload. fail. volleyErrorCode: ")
                .append(NotDownloadReporter.getErrorCode(volleyError));

        NotDownloadReporter.notifyError(volleyError, this.task.callback);
    }
}
