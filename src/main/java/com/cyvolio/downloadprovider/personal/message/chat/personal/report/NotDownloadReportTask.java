package com.cyvolio.downloadprovider.personal.message.chat.personal.report;

import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;

import org.json.JSONObject;

public final class NotDownloadReportTask implements Runnable {

    final NotDownloadReporter handler;

    final JSONObject reportData;

    final ChatCallback callback;

    public NotDownloadReportTask(final NotDownloadReporter handler,
                                 final JSONObject reportData,
                                 final ChatCallback callback) {
        this.handler = handler;
        this.reportData = reportData;
        this.callback = callback;
    }

    @Override
    public final void run() {
        JsonPostRequest request = new JsonPostRequest(
                1,
                "https://api-shoulei-ssl.cyvolio.com/pepper/api/report/not_download",
                this.reportData,
                new NotDownloadSuccessListener(this),
                new NotDownloadErrorListener(this));
        this.handler.addRequest(request);
    }
}
