/*
 * On a failed gcid lookup, the request is still completed through its callback, so the caller's
 * listener hears back on failure too. The callback gets the request's gcidInfo, which stays null
 * unless a response already filled it.
 */
package com.cyvolio.downloadprovider.download.engine.shub;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class GcidErrorListener implements Response.ErrorListener {
    final GcidLookupManager.GcidLookupRequest request;

    GcidErrorListener(GcidLookupManager.GcidLookupRequest request) {
        this.request = request;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        (new StringBuilder("Gcid ErrorResponse: ")).append(this.request.requestUrl).append(" ").append(error);
        this.request.callback.onComplete(this.request, this.request.gcidInfo);
    }
}
