/*
 * Drives each album publish through a chain of callbacks. publishInternal asks for an upload
 * token, uploadImages compresses and uploads every image through an ImageUploadBatch, and
 * createAlbum sends the create request; TaskPublishCallback, ImageUploadCallback and
 * AlbumCreateCallback call back into the manager between these steps. Every state change goes
 * through updateStatus or updateStatusToError, which write the task's state, post the whole task
 * list and save the task to the cache repository. A toast is shown on success and on every error.
 * The tasks list is also read by RetryFailedTasksRunnable and findByServerId, both of which lock
 * on it. Album states run 99 new, 100 fetching the token, 101 uploading, 102 creating, 103
 * published, 105 abandoned, and 106 is set by StatusUpdateRunnable.
 */
package com.cyvolio.downloadprovider.contentpublish.album;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;
import com.cyvolio.downloadprovider.contentpublish.PreviewListener;
import com.cyvolio.downloadprovider.contentpublish.PreviewPair;
import com.cyvolio.downloadprovider.contentpublish.album.cache.AlbumTaskCacheRepository;
import com.cyvolio.downloadprovider.contentpublish.album.cache.LoadTasksRunnable;
import com.cyvolio.downloadprovider.contentpublish.album.network.AlbumCreateRequestBuilder;
import com.cyvolio.downloadprovider.contentpublish.album.network.CreateAlbumRunnable;
import com.cyvolio.downloadprovider.contentpublish.album.network.QiniuTokenRequestRunnable;
import com.cyvolio.downloadprovider.contentpublish.common.PublishManager;
import com.cyvolio.downloadprovider.contentpublish.common.PublishStatReporter;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册发布。
 */
public final class AlbumPublishManager extends PublishManager {
    // 发布的任务列表
    final List<AlbumPublishTask> tasks = new ArrayList<>();

    /**
     * 相册的创建请求构造器。
     */
    AlbumCreateRequestBuilder createRequestBuilder = new AlbumCreateRequestBuilder();

    /**
     * 相册发布任务的缓存仓库。用于持久化发布状态。后台重启 App 的时候，可以从中拿到未完成发布的任务。
     */
    private AlbumTaskCacheRepository cacheRepository = new AlbumTaskCacheRepository();

    /**
     * Loading and restoring are asynchronous. The read runs on the serial read executor, and tasks
     * reach the list only when tasksLiveData emits and UnsuccessfulTasksObserver calls
     * restoreTasks.
     */
    public AlbumPublishManager() {
        // load all tasks from persistence
        ThreadPools.SerialExecutors.executeRead(new LoadTasksRunnable(cacheRepository));
        // observeForever ties this observer to no lifecycle, so it receives every emission, not
        // only the first.
        cacheRepository.tasksLiveData.observeForever(new UnsuccessfulTasksObserver(this));

        refreshTaskList();
        // Posts a null task as the initial value; persistAndPost skips the save step when the task
        // is null.
        persistAndPost(null);
    }

    /**
     * Maps the server's error message to a toast string. Any message that is not an exact,
     * case-sensitive match gets the generic failure text. A null message throws
     * NullPointerException, because a switch on a String calls hashCode on it.
     */
    private static int getPublishFailResId(PreviewInfo errorInfo) {
        switch (errorInfo.message) {
            case "ban":
                return R.string.album_publish_fail_ban;
            case "operation too frequent":
                return R.string.album_publish_fail_frequent;
            case "contain sensitive word":
                return R.string.album_publish_fail_contain_sensitive_word;
            default:
                return R.string.album_publish_fail;
        }
    }

    /**
     * 添加相册发布任务
     * @param albumPublishTask 相册发布任务
     */
    @MainThread
    private void addTask(AlbumPublishTask albumPublishTask) {
        tasks.add(albumPublishTask);

        // Re-applies the task's own state rather than changing it, so that the new list is posted
        // and the task is saved. Tasks restored from the cache are therefore written back to it as
        // well.
        updateStatus(albumPublishTask, albumPublishTask.publishState.state);
    }

    /**
     * 使用新状态更新相册发布任务
     * @param albumPublishTask 相册发布任务
     * @param newState 要更新的新状态
     */
    void updateStatus(@NonNull AlbumPublishTask albumPublishTask, int newState) {
        new StringBuilder("updateUploadTaskStatus. new state: ").append(newState).append(" albumPublishTask: ").append(albumPublishTask);
        // The state is written before posting and saving, so both see the new value.
        albumPublishTask.publishState.state = newState;

        refreshTaskList();
        persistAndPost(albumPublishTask);

        // Only 103 (album published) triggers the success report and toast; all other states are
        // silent.
        if (newState == 103) {
            // publish success.
            PublishStatReporter.reportPublishSuccess(albumPublishTask.taskKey, "news", null);

            String tip = BrothersApplication.getInstance().getString(R.string.album_publish_success);
            XLToast.showToast(tip);
        }
    }

    /**
     * 将相册发布任务的状态更新至失败
     * @param albumPublishTask 相册发布任务
     * @param errorInfo 将要更新的错误信息
     */
    void updateStatusToError(@NonNull AlbumPublishTask albumPublishTask, PreviewInfo errorInfo) {
        new StringBuilder("updateUploadTaskStatusToError. errorInfo: ").append(errorInfo).append(" albumPublishTask: ")
                .append(albumPublishTask);
        // Only the code is stored on the task; the message is used below just to pick the toast
        // text.
        albumPublishTask.publishState.setError(errorInfo.code);

        refreshTaskList();
        persistAndPost(albumPublishTask);

        // report fail
        PublishStatReporter.reportPublishFail(albumPublishTask.taskKey, "news", albumPublishTask.publishState.errorCode, null);

        // For example, an error whose message is "ban" shows album_publish_fail_ban, while "Ban"
        // falls through to the default album_publish_fail.
        int res = getPublishFailResId(errorInfo);
        String tip = BrothersApplication.getInstance().getString(res);
        XLToast.showToast(tip);
    }

    /**
     * 当任务列表改变的时候，刷新
     */
    private void refreshTaskList() {
        postTaskList(tasks);
    }

    /**
     * 恢复任务
     * @param unsuccessfulTasks 尚未完成发布的任务
     */
    void restoreTasks(List<AlbumPublishTask> unsuccessfulTasks) {
        // Each restored task goes through addTask, so it is appended, posted and saved one at a
        // time; no duplicate check is made.
        for (AlbumPublishTask task: unsuccessfulTasks) {
            addTask(task);
        }
    }

    /**
     * 持久化当前相册发布任务并发送出去
     * @param task 相册发布任务。如果为非空，那么这个任务就被持久保存起来
     */
    private void persistAndPost(AlbumPublishTask task) {
        // Calls super.postTask directly because this class overrides postTask to call
        // persistAndPost; calling postTask here would recurse without end.
        super.postTask(task);
        if (task != null) {
            cacheRepository.saveTask(task);
        }
    }

    /**
     * 上传相册中的所有照片
     * @param albumPublishTask 相册发布任务
     * @param uploadCallback 发布上传的回调
     */
    void uploadImages(AlbumPublishTask albumPublishTask, PreviewListener uploadCallback) {
        // Expects TaskPublishCallback to have already copied the token into every image task,
        // because each upload sends imageUploadTask.uploadKey.
        updateStatus(albumPublishTask, 101); // uploading

        // A new batch per call holds the album's own ImageUploadTask objects, so statuses written
        // by the batch appear on the album's images. If the album has no images, nothing is ever
        // posted to the batch's LiveData, so the observer never fires and the album stays at 101.
        ImageUploadBatch batch = new ImageUploadBatch();
        for (ImageUploadTask imageUploadTask: albumPublishTask.imageTasks) {
            batch.imageUploadTasks.add(imageUploadTask);
        }

        // UploadTasksObserver turns the batch's status posts into a single success or failure on
        // uploadCallback.
        batch.liveData.observeForever(new UploadTasksObserver(this, albumPublishTask, uploadCallback));

        // 批量压缩图片
        for (ImageUploadTask imageUploadTask: batch.imageUploadTasks) {
            CompressResultCallback compressResultCallback = new CompressResultCallback(batch, imageUploadTask);
            // prepareUpload marks an abandoned image 104, or marks an image with no session
            // failed, and such images are skipped here.
            if (batch.prepareUpload(imageUploadTask)) {
                batch.updateStatus(imageUploadTask, 100); // compressing

                CompressImageCommand compressCommand = new CompressImageCommand(batch, imageUploadTask.filePath);

                // Compression runs on the pool; CompressResultCallback then starts the upload for
                // that image.
                ThreadPools.executeTask(compressCommand, compressResultCallback);
            }
        }
    }

    /**
     * 检查相册发布任务是否处于待发布状态
     * @param albumPublishTask 相册发布任务
     * @return 是否可以发布
     */
    final boolean checkPublishable(@NonNull AlbumPublishTask albumPublishTask) {
        // For example, a task with no session yields code 4 and goes to updateStatusToError with a
        // toast, while an abandoned task yields code 5 and just moves to state 105.
        PreviewPair<Boolean> canPublish = checkTask(albumPublishTask);
        if (!canPublish.value) {
            if (canPublish.error.code == 5) {
                updateStatus(albumPublishTask, 105);
            } else {
                updateStatusToError(albumPublishTask, canPublish.error);
            }
        }
        return canPublish.value;
    }

    private static PreviewPair<Boolean> checkTask(@NonNull AlbumPublishTask task) {
        if (task.session == null) {
            return new PreviewPair<>(false, PreviewInfo.create(4, "do not bind user"));
        }

        if (task.abandoned) {
            return new PreviewPair<>(false, PreviewInfo.create(5, "task should be canceled"));
        }

        return new PreviewPair<>(true, null);
    }

    /**
     * 通过 serverId 查找发布任务
     * @param serverId 发布任务唯一ID
     * @return 发布任务
     */
    @Nullable
    final AlbumPublishTask findByServerId(int serverId) {
        // The loop holds the list's lock and does not stop at the first match. With duplicate
        // serverIds the last one in the list is returned, and null is returned when none matches.
        AlbumPublishTask task = null;
        synchronized (tasks) {
            for (AlbumPublishTask newCreated : tasks) {
                if (newCreated.serverId == serverId) {
                    task = newCreated;
                }
            }
        }
        return task;
    }

    /**
     * 取消所有发布任务
     */
    @Override
    @MainThread
    public final void startPublishing() {
        // Marks every listed task abandoned, which also cancels its images. Later checkPublishable
        // or prepareUpload calls then stop those tasks, and ImageUploadListener.isCancelled starts
        // returning true.
        for (AlbumPublishTask albumPublishTask : tasks) {
            albumPublishTask.abandon();
        }
    }

    /**
     * 发布任务
     * @param uploadTask 相册发布任务
     * @param isRetry    是否重试
     */
    @MainThread
    final void publishInternal(AlbumPublishTask uploadTask, boolean isRetry) {
        new StringBuilder("publishInternal albumPublishTask: ").append(uploadTask).append(" isRetry: ").append(isRetry);
        // A first publish is always appended, even if the same object is already listed; a retry
        // is appended only when it is missing.
        if (!isRetry) {
            addTask(uploadTask);
        } else if (!tasks.contains(uploadTask)) {
            // 重试的任务不在 tasks 列表中时，按新任务添加
            addTask(uploadTask);
        }

        // A failed check has already updated the task's state, so nothing more is needed here.
        if (!checkPublishable(uploadTask)) {
            return;
        }

        // State 100 covers the token request; the next step starts only when
        // TaskPublishCallback.onSuccess receives the token.
        updateStatus(uploadTask, 100);

        AlbumCreateRequestBuilder requestBuilder = createRequestBuilder;
        PreviewListener listener = new TaskPublishCallback(this, uploadTask);
        QiniuTokenRequestRunnable command = new QiniuTokenRequestRunnable(requestBuilder, listener);
        ThreadPools.execute(command);
    }

    /**
     * 创建相册发布任务
     * @param albumPublishTask 相册发布任务
     * @param callback 发布回调
     */
    void createAlbum(AlbumPublishTask albumPublishTask, PreviewListener callback) {
        // The outcome reaches the listener passed in, which is an AlbumCreateCallback when this is
        // called from ImageUploadCallback.
        updateStatus(albumPublishTask, 102); // creating

        ThreadPools.execute(new CreateAlbumRunnable(createRequestBuilder, albumPublishTask, callback));
    }

    /**
     * Every task posted through this public entry point is also saved. An argument that is not an
     * AlbumPublishTask throws ClassCastException, while null passes the cast and is only posted.
     */
    @Override
    public final void postTask(Object task) {
        persistAndPost((AlbumPublishTask) task);
    }
}
