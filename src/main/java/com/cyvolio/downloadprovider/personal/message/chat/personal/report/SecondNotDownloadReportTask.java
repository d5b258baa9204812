package com.cyvolio.downloadprovider.personal.message.chat.personal.report;

import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;

import org.json.JSONObject;

public final class SecondNotDownloadReportTask implements Runnable {

    final NotDownloadReporter handler;

    final JSONObject reportData;

    final ChatCallback callback;

    public SecondNotDownloadReportTask(final NotDownloadReporter handler,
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
                "https://api-shoulei-ssl.cyvolio.com/pepper/api/report/second_not_download",
                this.reportData,
                new SecondNotDownloadSuccessListener(this),
                new SecondNotDownloadErrorListener(this));
        this.handler.addRequest(request);
    }
}
