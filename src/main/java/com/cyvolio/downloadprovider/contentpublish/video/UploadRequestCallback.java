package com.cyvolio.downloadprovider.contentpublish.video;

import com.cyvolio.downloadprovider.vod.manager.VodRequestClient;

import org.json.JSONObject;

/**
 * Reads the upload request answer: result "ok" with data.uploadToken and data.bucket starts the
 * upload; anything else fails it.
 */
public class UploadRequestCallback implements VodRequestClient.Callback {
    final VideoUploadApi api;
    final UploadStatusCallback callback;

    UploadRequestCallback(VideoUploadApi api, UploadStatusCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        if ("ok".equalsIgnoreCase(response.optString("result")) && data != null
                && data.optString("uploadToken", "").length() > 0) {
            callback.onSuccess(data.optString("uploadToken"), data.optString("bucket"));
        } else {
            callback.onFailure(response.optString("result", "request upload fail"));
        }
    }

    @Override
    public void onError(String errorMessage) {
        callback.onFailure(errorMessage);
    }
}
