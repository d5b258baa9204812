/*
 * Reads the comment post reply. A "result" of "ok" goes to the callback's
 * onActionFailedWithMessage with code 4 and message "ok"; any other result, or a null body, goes
 * to onActionCancelled(4).
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import org.json.JSONObject;

final class CommentPostSuccessListener implements com.android.volley.Response.Listener {

    final CommentPostRequestTask task;

    CommentPostSuccessListener(CommentPostRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        if (json != null) {
            String TAG = CinecismApi.TAG;
            if ("ok".equals(json.optString("result"))) {
                task.callback.onActionFailedWithMessage(4,
                        "ok");
                return;
            }
        }

        task.callback.onActionCancelled(4);
    }
}
