/*
 * Success adapter for ReportProgressRequest, whose BaseStringRequest parent delivers the body as a
 * String.
 */
package com.cyvolio.downloadprovider.download.player.anchor.request;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.download.player.anchor.AnchorListener;

import org.json.JSONObject;

final class ReportProgressListener implements Response.Listener {
    final ReportProgressRequest request;
    final AnchorListener listener;

    ReportProgressListener(ReportProgressRequest reportProgressRequest, AnchorListener anchorListener) {
        this.request = reportProgressRequest;
        this.listener = anchorListener;
    }

    @Override
    public final void onResponse(Object obj) {
        try {
            // The String is parsed here, and malformed JSON or a missing integer result throws
            // into the catch. Both paths read the gcid, and neither calls the AnchorListener.
            JSONObject jSONObject = new JSONObject((String) obj);
            jSONObject.getInt("result");
            this.request.getParam("gcid");
        } catch (Exception e) {
            this.request.getParam("gcid");
        }
    }
}
