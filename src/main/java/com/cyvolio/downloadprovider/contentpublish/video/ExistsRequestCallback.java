package com.cyvolio.downloadprovider.contentpublish.video;

import com.cyvolio.downloadprovider.vod.manager.VodRequestClient;

import org.json.JSONObject;

/**
 * Reads the exists answer: result "ok" gives whether the server already has the file.
 */
public class ExistsRequestCallback implements VodRequestClient.Callback {
    final VideoUploadApi api;
    final ExistsCallback callback;

    ExistsRequestCallback(VideoUploadApi api, ExistsCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if ("ok".equalsIgnoreCase(response.optString("result"))) {
            callback.onSuccess(Boolean.valueOf(response.optBoolean("exists", false)));
        } else {
            callback.onFailure(response.optString("result", "exists check fail"));
        }
    }

    @Override
    public void onError(String errorMessage) {
        callback.onFailure(errorMessage);
    }
}
