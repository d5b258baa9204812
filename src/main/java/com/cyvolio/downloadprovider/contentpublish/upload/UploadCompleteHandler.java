package com.cyvolio.downloadprovider.contentpublish.upload;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * Turns the storage answer into the listener's result: 102 for a stored file, else the status.
 */
public class UploadCompleteHandler implements UpCompletionHandler {
    public static final int CODE_SUCCESS = 102;

    final QiniuUploader uploader;
    final UploadListener listener;

    public UploadCompleteHandler(QiniuUploader uploader, UploadListener listener) {
        this.uploader = uploader;
        this.listener = listener;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (listener == null) {
            return;
        }
        listener.onComplete(info != null && info.isOK() ? CODE_SUCCESS : (info != null ? info.statusCode : -1), info);
    }
}
