package com.cyvolio.downloadprovider.contentpublish.video;

import com.cyvolio.downloadprovider.vod.manager.VodRequestClient;

import org.json.JSONObject;

/**
 * Reads the commit answer: result "ok" finishes the task, anything else fails it.
 */
public class CommitRequestCallback implements VodRequestClient.Callback {
    final VideoUploadApi api;
    final VideoPublishTask task;
    final CommitResultCallback callback;

    CommitRequestCallback(VideoUploadApi api, VideoPublishTask task, CommitResultCallback callback) {
        this.api = api;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if ("ok".equalsIgnoreCase(response.optString("result"))) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    @Override
    public void onError(String errorMessage) {
        callback.onFailure();
    }
}
