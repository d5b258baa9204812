/*
 * Runnable that sends one ad feedback report: it builds the JSON body from the feedback, makes the
 * request URL with app id, time and random query parameters, signs that URL, and queues a POST
 * through NetRequestManager. Success and failure go to the two listener classes, which keep a
 * reference to this task. AdFeedbackViewModel runs it on a thread pool.
 */
package com.cyvolio.downloadprovider.ad.feedback;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.cyvolio.common.net.request.NetJsonRequest;
import com.cyvolio.common.net.request.NetRequestManager;

import org.json.JSONObject;

final class AdFeedbackReportTask implements Runnable {
    final AdFeedbackInfo feedback;

    AdFeedbackReportTask(AdFeedbackInfo feedback) {
        this.feedback = feedback;
    }

    @Override
    public final void run() {
        JSONObject data = AdFeedbackUtils.buildReportJson(feedback);
        // A null body means no ad or a JSON error, and then nothing is sent.
        if (data != null) {
            String host = AdFeedbackUtils.CRANE_FEEDBACK_URL;
            StringBuilder builder = new StringBuilder();
            builder.append(host);
            // Picks the separator so the added parameters extend any existing query, giving
            // host?aid=...&tsp=...&rnd=... for a host with no query.
            builder.append(AdFeedbackUtils.CRANE_FEEDBACK_URL.contains("?") ? "&" : "?");
            builder.append("aid").append("=").append(AdFeedbackUtils.AID);
            builder.append("&");
            builder.append("tsp").append("=").append(System.currentTimeMillis());
            builder.append("&");
            builder.append("rnd").append("=").append(AdFeedbackUtils.randomString());
            String url = builder.toString();
            // The sign covers the parameters of this exact URL, so it is computed last and
            // appended after them.
            String signUrl = url + AdFeedbackUtils.signUrl(url);
            NetJsonRequest request = new NetJsonRequest(Request.Method.POST, signUrl, data, new AdFeedbackSuccessListener(this), new AdFeedbackErrorListener(this));
            // Caching is off so each feedback POST goes to the server.
            request.setShouldCache(false);
            // 10000 ms initial timeout, at most one retry, backoff multiplier 1.0; Volley adds
            // timeout times multiplier, so the retry waits up to 20000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            NetRequestManager.getInstance().add(request);
        }
    }

}
