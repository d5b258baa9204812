package com.cyvolio.downloadprovider.personal.message.chat.personal.report;

import com.android.volley.Response;

import org.json.JSONObject;

final class NotDownloadSuccessListener implements Response.Listener {
    final NotDownloadReportTask task;

    NotDownloadSuccessListener(final NotDownloadReportTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(final Object object) {
        final JSONObject responseJson = (JSONObject) object;

        this.task.callback.onSuccess(responseJson);
    }
}
