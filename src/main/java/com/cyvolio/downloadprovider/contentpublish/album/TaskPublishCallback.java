/*
 * Handles the upload-token reply for one album. A failure marks the album failed. A success copies
 * the token onto the album and each image, then starts uploadImages if the album is still
 * publishable.
 */
package com.cyvolio.downloadprovider.contentpublish.album;

import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;
import com.cyvolio.downloadprovider.contentpublish.PreviewListener;

final class TaskPublishCallback implements PreviewListener {
    final AlbumPublishManager manager;

    final AlbumPublishTask task;

    TaskPublishCallback(AlbumPublishManager manager, AlbumPublishTask task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public final void onFail(PreviewInfo errorInfo) {
        new StringBuilder("on fail. errorInfo: ").append(errorInfo);
        manager.updateStatusToError(task, errorInfo);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The success value must be a String token; any other type throws ClassCastException.
        String token = (String) obj;
        task.uploadKey = token;
        for (ImageUploadTask imageUploadTask : task.imageTasks) {
            imageUploadTask.uploadKey = token;
        }

        if (manager.checkPublishable(task)) {
            manager.uploadImages(task, new ImageUploadCallback(this));
        }
    }
}
