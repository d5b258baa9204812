/*
 * Follows the file upload of one task and, once the upload reports OK, commits the file's metadata
 * to the publish server. It reaches the manager and the task through the UploadStatusCallback that
 * created it. Every step first calls canUpload, which also records the failure or cancelled state
 * when the task may no longer go on. The commit reply reaches CommitResultCallback by way of
 * CommitRequestCallback.
 */
package com.cyvolio.downloadprovider.contentpublish.video;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.qiniu.android.http.ResponseInfo;
import com.cyvolio.downloadprovider.contentpublish.upload.UploadListener;

/**
 * 上传回调，上传成功后提交文件
 *
 */
final class CommitCallback implements UploadListener {
    final UploadStatusCallback parent;

    CommitCallback(UploadStatusCallback uploadStatusCallback) {
        this.parent = uploadStatusCallback;
    }

    @Override
    public final void onProgress(int progress) {
        // Progress is stored and published only while the task may still upload.
        if (this.parent.manager.canUpload(this.parent.task)) {
            this.parent.task.publishProgress = progress;
            this.parent.manager.notifyLiveData();
        }
    }

    @Override
    public final void onComplete(int errorCode, ResponseInfo responseInfo) {
        if (this.parent.manager.canUpload(this.parent.task)) {
            // A successful upload moves the task to state 102 and sends a one-element files array,
            // plus uploadMethod, to the commit request.
            if (responseInfo.isOK()) {
                this.parent.manager.updateStatus(this.parent.task, 102);
                VideoUploadApi api = this.parent.manager.client;
                VideoPublishTask task = this.parent.task;
                final CommitResultCallback resultCallback = new CommitResultCallback(this);
                try {
                    JSONArray fileArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("gcid", task.gcid);
                    jsonObject.put("path", task.path);
                    jsonObject.put("size", task.duration);
                    jsonObject.put("createTime", task.createTime);
                    jsonObject.put("title", task.videoDesc);
                    jsonObject.put("tag", task.tag);
                    fileArray.put(jsonObject);
                    String commitFiles = fileArray.toString();
                    Map<String, String> params = new HashMap<>();
                    params.put("files", commitFiles);
                    params.put("uploadMethod", task.uploadMethod);
                    api.vodManager.request("http://api.publish.example/api/file/commit", "1.2", params, new CommitRequestCallback(api, task, resultCallback));
                    return;
                } catch (JSONException e) {
                    e.getMessage();
                    new StringBuilder("commitUpload exception : ").append(e.getMessage());
                    resultCallback.onFailure();
                    return;
                }
            }
            // The upload did not return OK, so the task fails with error code 2.
            if (this.parent.manager.canUpload(this.parent.task)) {
                this.parent.manager.handleFailure(this.parent.task, 2);
            }
        }
    }

    /**
     * Lets the uploader see that the task has been abandoned.
     */
    @Override
    public final boolean isCancelled() {
        return this.parent.task.abandoned;
    }
}
