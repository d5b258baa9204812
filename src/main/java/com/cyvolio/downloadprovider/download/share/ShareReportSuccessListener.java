/*
 * Volley success callback for the share-start report, which reads the reply as a JSON object and
 * then signals completion to the ShareCallback.
 */
package com.cyvolio.downloadprovider.download.share;

import com.android.volley.Response;

import org.json.JSONObject;

final class ShareReportSuccessListener implements Response.Listener {

        final ShareManager shareManager;
        final ShareManager.ShareCallback callback;

        ShareReportSuccessListener(ShareManager shareManager, ShareManager.ShareCallback callback) {
            this.shareManager = shareManager;
            this.callback = callback;
        }

        @Override
        public void onResponse(Object object) {
            // The response must be a JSONObject, because any other type fails this cast with a
            // ClassCastException.
            JSONObject obj = (JSONObject) object;
            new StringBuilder("  report start share success:  ").append(obj);
            if ("ok".equals(obj.optString("result"))) {
                // do nothing
            }
            // Completion is signalled whatever the result field holds, and is skipped only when no
            // callback was given.
            if (callback != null) callback.onComplete();
        }
}
