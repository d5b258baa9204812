/*
 * Reduces each snapshot of a batch's image statuses to one outcome for the album. It reports
 * failure with code 7 once a failed or canceled image is found, reports success once every image
 * is done, and does nothing while an image is still in progress. An empty or null snapshot is
 * ignored.
 */
package com.cyvolio.downloadprovider.contentpublish.album;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;
import com.cyvolio.downloadprovider.contentpublish.PreviewListener;

import java.util.List;

final class UploadTasksObserver implements Observer {
    final AlbumPublishManager manager;

    final AlbumPublishTask task;

    final PreviewListener listener;

    UploadTasksObserver(AlbumPublishManager manager, AlbumPublishTask task, PreviewListener listener) {
        this.manager = manager;
        this.task = task;
        this.listener = listener;
    }

    @Override
    public final void onChanged(@Nullable Object o) {
        List<ImageUploadTask> tasks = (List<ImageUploadTask>) o;
        if (!CollectionUtils.isEmpty(tasks)) {
            boolean hasFailedUploadTask = false;
            boolean isAllUploadTaskFinished = true;
            // The scan stops at the first failed or canceled image and also at the first
            // unfinished one, so a failure that sits behind an unfinished image is seen only on a
            // later snapshot. For example, statuses [101, 103] stop at the 101 with no outcome;
            // once they become [102, 103], the second image triggers onFail.
            for (ImageUploadTask uploadTask: tasks) {
                // pick failed task
                if (uploadTask.status.status == 103 || uploadTask.status.status == 104) {
                    hasFailedUploadTask = true;
                    break;
                }

                // check all upload task state
                switch (uploadTask.status.status) {
                    case 102: // success
                    case 103: // failed
                    case 104: // cancel
                        // 103 and 104 never reach this switch, because the check above breaks on
                        // them; only 102 keeps the album counted as finished.
                        break;
                    default:
                        isAllUploadTaskFinished = false;
                        break;
                }
                if (!isAllUploadTaskFinished) {
                    break;
                }
            }

            new StringBuilder("on image upload tasks status changed. hasFailedUploadTask: ").append(hasFailedUploadTask)
                    .append(" isAllUploadTaskFinished: ").append(isAllUploadTaskFinished).append(" albumPublishTask: ").append(task);
            if (hasFailedUploadTask) {
                listener.onFail(PreviewInfo.create(7, "has failed upload task"));
            } else if (isAllUploadTaskFinished) {
                listener.onSuccess(null);
            }
        }
    }
}
