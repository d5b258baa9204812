/*
 * Volley error callback for the VIP award request, which turns any failure into an award result of
 * ShareManager.RESULT_ERROR with 0 as the second argument.
 */
package com.cyvolio.downloadprovider.download.share;

import com.android.volley.Response;
import com.android.volley.VolleyError;

@SuppressWarnings("rawtypes")
public final class VipAwardErrorListener implements Response.ErrorListener {

        final ShareManager shareManager;
        final ShareManager.VipAwardListener callback;

        public VipAwardErrorListener(ShareManager shareManager, ShareManager.VipAwardListener callback) {
            this.shareManager = shareManager;
            this.callback = callback;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            new StringBuilder("  getVipAward error:  ").append(error.getMessage());
            // The callback is used without a null check, so it must be non-null when the listener
            // is built.
            callback.onAwardResult(ShareManager.RESULT_ERROR, 0);
        }

}
