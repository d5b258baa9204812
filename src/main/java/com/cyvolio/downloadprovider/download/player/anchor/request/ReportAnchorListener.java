/*
 * Success adapter for ReportAnchorRequest. That request extends BaseStringRequest, so the body
 * arrives as a String and is parsed here rather than as a ready JSONObject.
 */
package com.cyvolio.downloadprovider.download.player.anchor.request;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.download.player.anchor.AnchorListener;

import org.json.JSONObject;

final class ReportAnchorListener implements Response.Listener {
    final ReportAnchorRequest request;
    final AnchorListener listener;

    ReportAnchorListener(ReportAnchorRequest reportAnchorRequest, AnchorListener anchorListener) {
        this.request = reportAnchorRequest;
        this.listener = anchorListener;
    }

    @Override
    public final void onResponse(Object obj) {
        String str = (String) obj;
        try {
            // Malformed JSON or a missing integer result throws into the catch. Both paths read
            // the gcid, and neither calls the AnchorListener.
            JSONObject jSONObject = new JSONObject(str);
            jSONObject.getInt("result");
            this.request.getParam("gcid");
        } catch (Exception e) {
            this.request.getParam("gcid");
        }
    }
}
