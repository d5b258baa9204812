/*
 * Volley error callback for the share-start report request: on any failure it ends the caller's
 * flow by calling onComplete on the stored ShareCallback.
 */
package com.cyvolio.downloadprovider.download.share;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ShareReportErrorListener implements Response.ErrorListener {

        final ShareManager shareManager;
        final ShareManager.ShareCallback callback;

        ShareReportErrorListener(ShareManager shareManager, ShareManager.ShareCallback callback) {
            this.shareManager = shareManager;
            this.callback = callback;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            new StringBuilder("  report start share error :  ").append(error.getMessage());
            // A null callback is allowed, and the error itself is not passed on to it.
            if (callback != null) callback.onComplete();
        }
}
