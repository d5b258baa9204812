/*
 * Carries a prepared JSON body and a callback onto a ThreadPools worker, where run queues a POST
 * through the shared ReportSender. MessageCenterReporter.report builds the body from user_id,
 * place and task_id, and the paired listeners send the outcome back to the callback.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter;

import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;

import org.json.JSONObject;

public final class CopyRightReportRunnable implements Runnable {
    final ReportSender sender;
    final JSONObject body;
    final ChatCallback callback;

    public CopyRightReportRunnable(ReportSender reportSender, JSONObject body, ChatCallback chatCallback) {
        this.sender = reportSender;
        this.body = body;
        this.callback = chatCallback;
    }

    @Override
    public final void run() {
        // Both listeners receive this runnable so they can reach its callback later, and method
        // code 1 matches Volley's POST constant.
        this.sender.addRequest(new JsonPostRequest(1, "https://api.message-report.example/pepper/api/report/fdc", this.body, new CopyRightResponseListener(this), new CopyRightErrorListener(this)));
    }
}
