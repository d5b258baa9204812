/*
 * Reads the JSON reply to the cancel-follow request and reports success or failure to the task's
 * ActionCallback.
 */
package com.cyvolio.downloadprovider.homepage.follow.request;

import org.json.JSONObject;

final class CancelFollowListener implements com.android.volley.Response.Listener {
    final CancelFollowTask task;
    CancelFollowListener(CancelFollowTask task) { this.task = task; }
    @Override
    public final void onResponse(Object object) {
        final JSONObject resultJSONObject = (JSONObject) object;
        // A null reply produces no callback at all.
        if(resultJSONObject != null) {
            final String resultStr = resultJSONObject.optString("result");
            // The match ignores case, so "OK" also succeeds; any other value is passed on
            // unchanged as the failure message.
            if("ok".equalsIgnoreCase(resultStr)) {
                task.callback.onSuccess();
            }else {
                task.callback.onFailure(resultStr);
            }
        }
    }
}
