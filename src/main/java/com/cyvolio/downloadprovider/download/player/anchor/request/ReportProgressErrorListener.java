/*
 * Error adapter for ReportProgressRequest. On a Volley error it only reads the request's gcid
 * parameter; the AnchorListener it holds receives no call, so failures do not reach the caller.
 */
package com.cyvolio.downloadprovider.download.player.anchor.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.download.player.anchor.AnchorListener;

final class ReportProgressErrorListener implements Response.ErrorListener {
    final ReportProgressRequest request;
    final AnchorListener listener;

    ReportProgressErrorListener(ReportProgressRequest reportProgressRequest, AnchorListener anchorListener) {
        this.request = reportProgressRequest;
        this.listener = anchorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.request.getParam("gcid");
    }
}
