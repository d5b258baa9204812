package com.cyvolio.downloadprovidershare;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The share page was created (or the server answered otherwise): the share goes on.
 */
public final class SiteShareSuccessListener implements Response.Listener<JSONObject> {
    final SiteShareRequest.SiteShareResultCallback callback;

    public SiteShareSuccessListener(SiteShareRequest.SiteShareResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        callback.onFinished(response.optString("url", null));
    }
}
