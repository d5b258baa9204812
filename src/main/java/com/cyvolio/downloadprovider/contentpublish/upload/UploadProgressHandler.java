package com.cyvolio.downloadprovider.contentpublish.upload;

import com.qiniu.android.storage.UpProgressHandler;

/**
 * Passes the upload share done on to the listener as a percentage.
 */
public class UploadProgressHandler implements UpProgressHandler {
    final QiniuUploader uploader;
    final UploadListener listener;

    public UploadProgressHandler(QiniuUploader uploader, UploadListener listener) {
        this.uploader = uploader;
        this.listener = listener;
    }

    @Override
    public void progress(String key, double percent) {
        if (listener != null) {
            listener.onProgress((int) (percent * 100));
        }
    }
}
