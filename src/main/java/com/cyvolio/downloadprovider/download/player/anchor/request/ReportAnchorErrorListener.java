/*
 * Error adapter for ReportAnchorRequest. On a Volley error it only reads the request's gcid
 * parameter; the AnchorListener it holds receives no call, so send failures do not reach the
 * caller.
 */
package com.cyvolio.downloadprovider.download.player.anchor.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.download.player.anchor.AnchorListener;

final class ReportAnchorErrorListener implements Response.ErrorListener {
    final ReportAnchorRequest request;
    final AnchorListener listener;

    ReportAnchorErrorListener(ReportAnchorRequest reportAnchorRequest, AnchorListener anchorListener) {
        this.request = reportAnchorRequest;
        this.listener = anchorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.request.getParam("gcid");
    }
}
