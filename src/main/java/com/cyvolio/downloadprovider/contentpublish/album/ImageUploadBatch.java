/*
 * Tracks the image uploads of one album publish. Every status update writes the image's status and
 * posts a copy of the list to liveData, which UploadTasksObserver reads. prepareUpload gates each
 * step on the image's session and canceled flag, and all images in the batch share one
 * QiniuUploader.
 */
package com.cyvolio.downloadprovider.contentpublish.album;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;
import com.cyvolio.downloadprovider.contentpublish.PreviewPair;
import com.cyvolio.downloadprovider.contentpublish.upload.QiniuUploader;

import java.util.ArrayList;
import java.util.List;

/**
 * 同一相册的一组图片上传任务
 */
public final class ImageUploadBatch {

    final QiniuUploader uploader = new QiniuUploader(com.qiniu.android.common.AutoZone.autoZone);

    List<ImageUploadTask> imageUploadTasks = new ArrayList<>();

    MutableLiveData<List<ImageUploadTask>> liveData = new MutableLiveData<>();

    private void notifyChanged() {
        // postValue delivers on the main thread and keeps only the latest value when several posts
        // arrive before delivery, so observers may skip intermediate snapshots. The copy still
        // holds the same task objects, so the statuses read from it are current.
        liveData.postValue(new ArrayList<>(imageUploadTasks)); // just for trigger observers
    }

    static void log(String tag, ImageUploadTask imageUploadTask) {
        new StringBuilder().append(tag).append(" imageUploadTask: ").append(imageUploadTask);
    }

    private static PreviewPair<Boolean> checkUploadable(@NonNull ImageUploadTask task) {
        if (task.session == null) {
            return new PreviewPair<>(false, PreviewInfo.create(4, "do not bind user"));
        }

        if (task.canceled) {
            return new PreviewPair<>(false, PreviewInfo.create(5, "task should be canceled"));
        }

        return new PreviewPair<>(true, null);
    }

    /**
     * 更新某一个上传任务状态
     * @param imageUploadTask 上传任务
     * @param newStatus 将要更新的新状态
     */
    final void updateStatus(@NonNull ImageUploadTask imageUploadTask, int newStatus) {
        log("updateUploadTaskStatus. newStatus: " + newStatus, imageUploadTask);
        imageUploadTask.status.status = newStatus;
        notifyChanged();
    }

    /**
     * 更新某一个上传任务状态到失败状态
     * @param imageUploadTask 上传任务
     * @param errorInfo 将要更新的错误信息
     */
    final void updateStatusToError(@NonNull ImageUploadTask imageUploadTask, PreviewInfo errorInfo) {
        log("updateUploadTaskStatusToError. errorInfo: " + errorInfo, imageUploadTask);
        // setError also moves the status to 103, which means failed at the image level.
        imageUploadTask.status.setError(errorInfo);
        notifyChanged();
    }

    /**
     * 检查某一个上传任务是否可以继续执行
     * @param imageUploadTask 上传任务
     * @return 是否可以继续
     */
    final boolean prepareUpload(@NonNull ImageUploadTask imageUploadTask) {
        // For example, an image with no session gets code 4 and becomes failed (103), while a
        // canceled image gets code 5 and becomes 104 with no error stored.
        PreviewPair<Boolean> canUpload = checkUploadable(imageUploadTask);
        if (!canUpload.value) {
            if (canUpload.error.code == 5) {
                updateStatus(imageUploadTask, 104); // cancel
            } else {
                updateStatusToError(imageUploadTask, canUpload.error);
            }
        }
        return canUpload.value;
    }
}
