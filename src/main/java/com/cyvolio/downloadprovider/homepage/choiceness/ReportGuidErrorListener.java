/*
 * Handles a failed guid whitelist request sent by ReportGuidToWhiteListTask. It only composes a
 * text message from the error and changes no state.
 */
package com.cyvolio.downloadprovider.homepage.choiceness;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ReportGuidErrorListener implements Response.ErrorListener {
    final ReportGuidToWhiteListTask task;

    ReportGuidErrorListener(ReportGuidToWhiteListTask task) {
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        new StringBuilder("reportGuidToWhiteList, onErrorResponse : ").append(error);
    }
}
