/*
 * Final step of an album publish: receives the album-creation result and goes back through
 * ImageUploadCallback and TaskPublishCallback to reach the manager and task. A failure marks the
 * task failed with the server's error, and a success moves it to state 103.
 */
package com.cyvolio.downloadprovider.contentpublish.album;

import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;
import com.cyvolio.downloadprovider.contentpublish.PreviewListener;

final class AlbumCreateCallback implements PreviewListener {
    final ImageUploadCallback imageCallback;

    AlbumCreateCallback(ImageUploadCallback imageCallback) {
        this.imageCallback = imageCallback;
    }

    @Override
    public final void onFail(PreviewInfo errorInfo) {
        imageCallback.callback.manager.updateStatusToError(imageCallback.callback.task, errorInfo);
    }

    @Override
    public final void onSuccess(Object obj) {
        imageCallback.callback.manager.updateStatus(imageCallback.callback.task, 103); // Album publish success.
    }
}
