/*
 * Volley success listener for KuaiNiaoRequestTask. The response is cast to JSONObject, and no
 * field or state is changed.
 */
package com.cyvolio.downloadprovider.kuainiao;

import com.android.volley.Response;

import org.json.JSONObject;

final class KuaiNiaoResponseListener implements Response.Listener {
    final KuaiNiaoRequestTask request;

    KuaiNiaoResponseListener(KuaiNiaoRequestTask request) {
        this.request = request;
    }

    @Override
    public final void onResponse(Object object) {
        // A response that is not a JSONObject throws ClassCastException here, outside the try
        // block.
        JSONObject jsonObject = (JSONObject) object;
        try {
            new StringBuilder("onResponse jsonObject").append(jsonObject);
        } catch (Exception e) {
        }
    }
}
