/*
 * Failure callback for the feedback POST sent by AdFeedbackReportTask; it holds that task and
 * builds a message from the Volley error with NetErrorParser.
 */
package com.cyvolio.downloadprovider.ad.feedback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.net.error.NetErrorParser;

final class AdFeedbackErrorListener implements Response.ErrorListener {
    final AdFeedbackReportTask task;
    AdFeedbackErrorListener(AdFeedbackReportTask task){
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        new StringBuilder("feedbackAd fail. error: ").append(NetErrorParser.parse(volleyError));
    }
}
