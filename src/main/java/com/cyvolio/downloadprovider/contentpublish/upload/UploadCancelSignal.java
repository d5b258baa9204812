package com.cyvolio.downloadprovider.contentpublish.upload;

import com.qiniu.android.storage.UpCancellationSignal;

/**
 * Asks the listener, between chunks, whether the upload of key should stop.
 */
public class UploadCancelSignal implements UpCancellationSignal {
    final QiniuUploader uploader;
    final UploadListener listener;
    final String key;

    public UploadCancelSignal(QiniuUploader uploader, UploadListener listener, String key) {
        this.uploader = uploader;
        this.listener = listener;
        this.key = key;
    }

    @Override
    public boolean isCancelled() {
        return listener != null && listener.isCancelled();
    }
}
