/*
 * Volley error callback that KuaiNiaoRequestTask creates for its request. It keeps a reference to
 * that task, and its handler takes no action on any error.
 */
package com.cyvolio.downloadprovider.kuainiao;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class KuaiNiaoErrorListener implements Response.ErrorListener {
    final KuaiNiaoRequestTask request;

    KuaiNiaoErrorListener(KuaiNiaoRequestTask request) {
        this.request = request;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
