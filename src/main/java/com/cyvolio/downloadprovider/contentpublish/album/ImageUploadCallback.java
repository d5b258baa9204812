/*
 * Bridges the image-upload step to album creation. A failed batch marks the album failed, and a
 * finished batch starts createAlbum once the album is confirmed to be still publishable.
 */
package com.cyvolio.downloadprovider.contentpublish.album;

import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;
import com.cyvolio.downloadprovider.contentpublish.PreviewListener;

final class ImageUploadCallback implements PreviewListener {
    final TaskPublishCallback callback;

    ImageUploadCallback(TaskPublishCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFail(PreviewInfo errorInfo) {
        new StringBuilder("on fail. errorInfo: ").append(errorInfo);
        callback.manager.updateStatusToError(callback.task, errorInfo);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Checked again because the album may have been abandoned during uploads; in that case the
        // check sets state 105 and creation is skipped.
        if (callback.manager.checkPublishable(callback.task)) {
            // start create album
            PreviewListener listener = new AlbumCreateCallback(this);
            callback.manager.createAlbum(callback.task, listener);
        }
    }
}
