/*
 * Carries the never-downloaded report body and callback onto a ThreadPools worker, where run
 * queues a POST through the shared ReportSender. onTaskCreated builds the body from user_id and
 * place, and the paired listeners return the outcome to the callback.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter;

import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;

import org.json.JSONObject;

final class NeverDownloadReportRunnable implements Runnable {
    final ReportSender sender;
    final JSONObject body;
    final ChatCallback callback;

    NeverDownloadReportRunnable(ReportSender reportSender, JSONObject body, ChatCallback chatCallback) {
        this.sender = reportSender;
        this.body = body;
        this.callback = chatCallback;
    }

    @Override
    public final void run() {
        // Both listeners receive this runnable so they can reach its callback, and method code 1
        // matches Volley's POST constant.
        this.sender.addRequest(new JsonPostRequest(1, "https://api.message-report.example/pepper/api/report/d", this.body, new NeverDownloadResponseListener(this), new NeverDownloadErrorListener(this)));
    }
}
