/*
 * Relays one image's upload events to its batch. Progress goes onto the task, cancellation is read
 * from the task's flag, and the finish is recorded as success (102) or as an error built from the
 * HTTP response.
 */
package com.cyvolio.downloadprovider.contentpublish.album;

import com.qiniu.android.http.ResponseInfo;
import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;
import com.cyvolio.downloadprovider.contentpublish.upload.UploadListener;

final class ImageUploadListener implements UploadListener {
    final CompressResultCallback callback;

    ImageUploadListener(CompressResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onProgress(int progress) {
        callback.task.progress = progress;
    }

    @Override
    public final boolean isCancelled() {
        return callback.task.canceled;
    }

    @Override
    public final void onComplete(int code, ResponseInfo response) {
        // A code of 102 counts as success without reading the response. Otherwise a response
        // status of 614 also counts as success, and any other status becomes an error carrying
        // that status and the response's error text.
        if (code == 102) {
            callback.batch.updateStatus(callback.task, 102);
        } else if (response.statusCode == 614) {
            callback.batch.updateStatus(callback.task, 102); // success
        } else {
            callback.batch.updateStatusToError(callback.task, PreviewInfo.create(response.statusCode, response.error));
        }
    }
}
