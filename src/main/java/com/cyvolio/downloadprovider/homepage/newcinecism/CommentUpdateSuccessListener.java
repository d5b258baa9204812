/*
 * Reads the comment update reply. A "result" of "ok" goes to onActionFailedWithMessage with code 3
 * and message "ok"; any other result, or a null body, goes to onActionCancelled(3).
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import org.json.JSONObject;

final class CommentUpdateSuccessListener implements com.android.volley.Response.Listener {

    final CommentUpdateRequestTask task;

    CommentUpdateSuccessListener(CommentUpdateRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        if (json != null) {
            String TAG = CinecismApi.TAG;
            if ("ok".equals(json.optString("result"))) {
                task.callback.onActionFailedWithMessage(3,
                        "ok");
                return;
            }
        }

        task.callback.onActionCancelled(3);
    }
}
