package com.cyvolio.downloadprovidershare;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The share server could not be reached: the share goes on with the plain link.
 */
public final class SiteShareErrorListener implements Response.ErrorListener {
    final SiteShareRequest.SiteShareResultCallback callback;

    public SiteShareErrorListener(SiteShareRequest.SiteShareResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onFinished(null);
    }
}
