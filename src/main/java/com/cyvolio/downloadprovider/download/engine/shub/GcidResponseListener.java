/*
 * Parses a gcid lookup reply and completes the request through its callback, whether or not a gcid
 * was found.
 */
package com.cyvolio.downloadprovider.download.engine.shub;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class GcidResponseListener implements Response.Listener {
    final GcidLookupManager.GcidLookupRequest request;

    GcidResponseListener(GcidLookupManager.GcidLookupRequest request) {
        this.request = request;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject res = (JSONObject) response;
        (new StringBuilder("Gcid Response: ")).append(this.request.requestUrl).append(" ").append(res);

        JSONObject data = res.optJSONObject("data");
        if (data != null) {
            // Without a gcid key, the request keeps its previous gcidInfo, which is null on a
            // first reply.
            if (data.has("gcid")) {
                try {
                    String gcid = data.getString("gcid");
                    // cid falls back to an empty string and filesize falls back to 0 when either
                    // is absent.
                    String cid = data.optString("cid");
                    long fileSize = data.optLong("filesize");
                    this.request.gcidInfo = new GcidInfo(cid, gcid, fileSize);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }

        // GcidLookupTask.run must have set callback before the reply arrives.
        this.request.callback.onComplete(this.request, this.request.gcidInfo);
    }
}
