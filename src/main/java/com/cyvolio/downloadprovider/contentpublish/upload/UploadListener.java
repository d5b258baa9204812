package com.cyvolio.downloadprovider.contentpublish.upload;

import com.qiniu.android.http.ResponseInfo;

/**
 * Progress and result of one file upload. code is 102 when the file was stored, else the HTTP
 * status of the failed upload.
 */
public interface UploadListener {
    void onProgress(int progress);

    void onComplete(int code, ResponseInfo responseInfo);

    boolean isCancelled();
}
