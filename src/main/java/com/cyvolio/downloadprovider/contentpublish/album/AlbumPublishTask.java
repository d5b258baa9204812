/*
 * One album publish: its text, one ImageUploadTask per chosen image, keys, and a PublishState that
 * the manager advances. A new task is built on a worker thread from image files and starts at
 * state 99. A task rebuilt from the cache also gets the cached user's session and has
 * setError(104) applied; state 104 is the one RetryFailedTasksRunnable looks for. setSession and
 * abandon pass the session and cancel flag down to every image task, because uploads check both
 * per image.
 */
package com.cyvolio.downloadprovider.contentpublish.album;

import android.support.annotation.WorkerThread;

import com.cyvolio.downloadprovider.contentpublish.album.cache.AlbumPublishTaskCacheInfo;
import com.cyvolio.downloadprovider.contentpublish.common.PublishSession;
import com.cyvolio.downloadprovider.contentpublish.common.PublishState;
import com.cyvolio.downloadprovider.contentpublish.common.PublishTask;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

public final class AlbumPublishTask extends PublishTask {
    // 相册中每张图片的上传任务
    public List<ImageUploadTask> imageTasks;

    /**
     * 关联到服务端的相册唯一标识
     */
    public int serverId;

    /**
     * 相册发布内容
     */
    public String content;

    /**
     * 七牛 token
     */
    String uploadKey;

    public String taskKey;

    /**
     * 原始相册发布创建时间
     */
    public long timestamp;

    public long groupId;

    @WorkerThread
    public AlbumPublishTask(AlbumPublishTaskCacheInfo cacheInfo) {
        // The cached location becomes the taskKey, and splitImagePaths turns the stored paths into
        // image tasks, so this constructor also needs a worker thread.
        this(cacheInfo.location, cacheInfo.groupId, cacheInfo.timestamp, cacheInfo.content, AlbumPublishTaskCacheInfo.splitImagePaths(cacheInfo.imagePaths));
        setSession(new PublishSession(cacheInfo.userId));
        // Applied after setSession and after the private constructor has set 99, so the restored
        // task ends with the error state.
        this.publishState.setError(104);
    }

    private AlbumPublishTask(String taskKey, long groupId, long timestamp, String content, List<ImageUploadTask> imageTasks) {
        this.taskKey = taskKey;
        this.groupId = groupId;
        this.timestamp = timestamp;
        this.content = content;
        this.imageTasks = imageTasks;
        this.publishState = new PublishState();
        this.publishState.state = 99;
    }

    @WorkerThread
    public AlbumPublishTask(String taskKey, String content, List<ImageFile> images) {
        // groupId and timestamp come from two separate clock reads, so they may differ by a
        // millisecond.
        this(taskKey, System.currentTimeMillis(), System.currentTimeMillis(), content, createImageTasks(images));
    }

    /**
     * Must run off the main thread, because each ImageUploadTask constructor asserts a worker
     * thread and computes a gcid from the file.
     */
    @WorkerThread
    private static List<ImageUploadTask> createImageTasks(List<ImageFile> imageFiles) {
        List<ImageUploadTask> imageUploadTasks = new ArrayList<>(imageFiles.size());
        for (ImageFile imageFile : imageFiles) {
            ImageUploadTask uploadTask = new ImageUploadTask(imageFile.path);
            imageUploadTasks.add(uploadTask);
        }
        return imageUploadTasks;
    }

    @Override
    public final String getTaskKey() {
        // Returns a fixed type key, not the taskKey field; the stat reports in the manager use the
        // field.
        return "album";
    }

    @Override
    public final void setSession(PublishSession session) {
        super.setSession(session);

        // group 内的 task 也设置 session
        for (ImageUploadTask imageUploadTask : imageTasks) {
            // Each image needs the session because ImageUploadBatch checks it per image before
            // compressing and before uploading.
            imageUploadTask.session = session;
        }
    }

    @Override
    public final boolean isPublishable() {
        return false;
    }

    @Override
    public final void abandon() {
        super.abandon();
        // group 内的 task 置于取消状态
        for (ImageUploadTask imageUploadTask : imageTasks) {
            // The canceled flag makes prepareUpload mark the image 104 and makes
            // ImageUploadListener.isCancelled return true.
            imageUploadTask.canceled = true;
        }
    }

    @Override
    public final String toString() {
        return "AlbumPublishTask{" +
                super.toString() +
                ", mAlbumDesc='" + content + '\'' +
                '}';
    }
}
