/*
 * Reads the batch-follow reply: a "result" of "ok", in any case, returns the task's users list
 * unchanged through onSuccess, and otherwise the reply's "code" field becomes the failure message.
 */
package com.cyvolio.downloadprovider.homepage.follow.request;

import org.json.JSONObject;

final class FollowBatchListener implements com.android.volley.Response.Listener {
    final FollowBatchTask task;
    FollowBatchListener(FollowBatchTask task) { this.task = task; }
    @Override
    public final void onResponse(Object object) {
        final JSONObject resultJSONObject = (JSONObject) object;
        // A null reply produces no callback.
        if(resultJSONObject != null) {
            final boolean ok = "ok".equalsIgnoreCase(resultJSONObject.optString("result"));
            if(ok) {
                task.callback.onSuccess(task.users);
            }else {
                final String code = resultJSONObject.optString("code");
                task.callback.onFailure(code);
            }
        }
    }
}
