package com.cyvolio.downloadprovider.ad.feedback;

import com.android.volley.Response;

/**
 * The response body is ignored.
 */
final class AdFeedbackSuccessListener implements Response.Listener {
    final AdFeedbackReportTask task;
    AdFeedbackSuccessListener(AdFeedbackReportTask task){
        this.task = task;
    }
    @Override
    public final void onResponse(Object response) {
    }
}
