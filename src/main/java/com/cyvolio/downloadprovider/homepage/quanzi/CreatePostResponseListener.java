/*
 * Turns the create-post reply into a CreatePostResult and reports it to the task's callback.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import com.android.volley.Response;

import org.json.JSONObject;

final class CreatePostResponseListener implements Response.Listener {
    final CreatePostTask task;

    CreatePostResponseListener(CreatePostTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(Object response) {
        CirclePostApi.CreatePostResult result = CirclePostApi.CreatePostResult.parse((JSONObject) response);
        // Both a null parse result, from a null or empty reply, and a non-ok result fail; a non-ok
        // result passes the server's result string as the message.
        if (result != null) {
            if (result.isOk()) {
                this.task.callback.onSuccess(result);
            } else {
                this.task.callback.onFailure(result.result);
            }
        } else {
            this.task.callback.onFailure("response is null");
        }
    }
}
