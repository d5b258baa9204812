package com.cyvolio.downloadprovider.personal.message.chat.personal.report;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SecondNotDownloadErrorListener implements Response.ErrorListener {

    final SecondNotDownloadReportTask task;

    SecondNotDownloadErrorListener(final SecondNotDownloadReportTask task) {
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        new StringBuilder("reportSecondNotDownload. fail. volleyErrorCode: ")
                .append(NotDownloadReporter.getErrorCode(volleyError));

        NotDownloadReporter.notifyError(volleyError, this.task.callback);
    }
}
