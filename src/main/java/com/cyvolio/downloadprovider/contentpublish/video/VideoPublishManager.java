/*
 * Keeps the list of video publish tasks and drives each one through the upload request, the file
 * upload and the commit, publishing every change. Tasks enter pendingTasks from addTask, or from
 * the upload cache through UnfinishedTasksObserver. The callbacks in this package call back into
 * canUpload, updateStatus and handleFailure. Each state change sends three notifications: a
 * LiveData copy of the list, the single task (which is also saved to the cache), and the task list
 * through PublishManager.
 */
package com.cyvolio.downloadprovider.contentpublish.video;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;
import com.cyvolio.downloadprovider.contentpublish.PreviewPair;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.contentpublish.common.PublishManager;
import com.cyvolio.downloadprovider.contentpublish.common.PublishStatReporter;
import com.cyvolio.downloadprovider.contentpublish.video.cache.CacheLoadRunnable;
import com.cyvolio.downloadprovider.contentpublish.video.cache.UploadTaskCache;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VideoPublishManager extends PublishManager {
    /**
     * Saved tasks are loaded from here at start, and each notified task is written back to it.
     */
    private UploadTaskCache cacheStore = new UploadTaskCache();
    VideoUploadApi client = new VideoUploadApi();
    public MutableLiveData<List<VideoPublishTask>> liveTasks = new MutableLiveData<>();
    /**
     * Synchronized because callbacks and the retry and check runnables reach it from other
     * threads.
     */
    final List<VideoPublishTask> pendingTasks = Collections.synchronizedList(new ArrayList<>());

    public VideoPublishManager() {
        // The cache loads on a serial read executor and its results arrive through the observer
        // registered next. The notifications that follow publish the list as it is now, still
        // empty.
        ThreadPools.SerialExecutors.executeRead(new CacheLoadRunnable(this.cacheStore));
        this.cacheStore.liveData.observeForever(new UnfinishedTasksObserver(this));
        notifyLiveData();
        notifyTask(null);
        notifyTasks();
    }

    /**
     * Records the error code in the task state and publishes it. It then reports the failure with
     * the task key, source type and tag, and shows the failure toast.
     */
    void handleFailure(@NonNull VideoPublishTask task, int errorCode) {
        task.publishState.setError(errorCode);
        notifyLiveData();
        notifyTask(task);
        notifyTasks();
        PublishStatReporter.reportPublishFail(task.taskKey, PublishStatReporter.getVideoSourceType(task), task.publishState.errorCode, task.tag);
        XLToast.showToast(BrothersApplication.getInstance().getString(R.string.video_publish_fail));
    }

    /**
     * Returns whether the task may continue, and when it may not, records why. An abandoned task
     * (code 5) moves to state 105; any other refusal goes through handleFailure. For example, a
     * task without a session gets code 4, so handleFailure(task, 4) runs and false is returned.
     */
    boolean canUpload(@NonNull VideoPublishTask task) {
        PreviewPair result = checkPublishable(task);
        if (!((Boolean) result.value).booleanValue()) {
            if (result.error.code == 5) {
                updateStatus(task, 105);
            } else {
                handleFailure(task, result.error.code);
            }
        }
        return ((Boolean) result.value).booleanValue();
    }

    /**
     * The missing session is checked first, so a task that is both unbound and abandoned reports
     * code 4.
     */
    private static PreviewPair<Boolean> checkPublishable(@NonNull VideoPublishTask task) {
        if (task.session == null) {
            return new PreviewPair<>(Boolean.valueOf(false), PreviewInfo.create(4, "do not bind user"));
        }
        if (task.abandoned) {
            return new PreviewPair<>(Boolean.valueOf(false), PreviewInfo.create(5, "task should be cancelled"));
        }
        return new PreviewPair<>(Boolean.valueOf(true), null);
    }

    /**
     * Only state 103 triggers the success report and toast.
     */
    final void updateStatus(@NonNull VideoPublishTask task, int newState) {
        task.publishState.state = newState;
        notifyLiveData();
        notifyTask(task);
        notifyTasks();
        if (newState == 103) {
            PublishStatReporter.reportPublishSuccess(task.taskKey, PublishStatReporter.getVideoSourceType(task), task.tag);
            XLToast.showToast(BrothersApplication.getInstance().getString(R.string.video_publish_success));
        }
    }

    final void notifyTasks() {
        postTaskList(this.pendingTasks);
    }

    /**
     * A null task is posted but not saved, which is how the constructor calls it.
     */
    final void notifyTask(VideoPublishTask task) {
        super.postTask(task);
        if (task != null) {
            this.cacheStore.save(task);
        }
    }

    @Nullable
    final VideoPublishTask findTask(@NonNull String gcid) {
        VideoPublishTask found = null;
        synchronized (this.pendingTasks) {
            for (VideoPublishTask task : this.pendingTasks) {
                if (task.gcid != null && task.gcid.equals(gcid)) {
                    found = task;
                }
            }
        }
        return found;
    }

    @Override
    public final void startPublishing() {
        for (VideoPublishTask task : this.pendingTasks) {
            task.abandon();
        }
    }

    /**
     * Queues a task and sends its upload request. A non-retry call always appends, even when the
     * task is already listed; a retry appends only when the task is missing. canUpload may then
     * stop the flow. Otherwise the task moves to state 100 and a one-entry requestUpload call is
     * made, whose answer goes to UploadStatusCallback.
     */
    public final void addTask(@NonNull VideoPublishTask videoPublishTask, boolean isRetry) {
        // a retried task that is already in the list is not added again
        if (!isRetry || !this.pendingTasks.contains(videoPublishTask)) {
            this.pendingTasks.add(videoPublishTask);
            notifyLiveData();
            notifyTask(videoPublishTask);
            notifyTasks();
        }
        if (!canUpload(videoPublishTask)) {
            return;
        }
        updateStatus(videoPublishTask, 100);
        VideoUploadApi api = this.client;
        UploadStatusCallback callback = new UploadStatusCallback(this, videoPublishTask);
        // The request is built for a list but always carries just this task, so the loop runs once
        // and uploadMethod comes from its only entry.
        List<VideoPublishTask> tasks = Collections.singletonList(videoPublishTask);
        List<VideoUploadApi.FileInfo> fileInfos = new ArrayList<>(tasks.size());
        for (VideoPublishTask task : tasks) {
            VideoUploadApi.FileInfo fileInfo = new VideoUploadApi.FileInfo();
            fileInfo.gcid = task.gcid;
            fileInfo.size = videoPublishTask.duration;
            fileInfo.path = videoPublishTask.path;
            fileInfo.createTime = videoPublishTask.createTime;
            fileInfo.title = task.videoDesc;
            fileInfo.length = videoPublishTask.fileSize;
            // The fixed values are original 1, encryptType 0 and vframe 0; chunk, crc32 and hash
            // keep their defaults.
            fileInfo.original = 1;
            fileInfo.encryptType = 0;
            fileInfo.vframe = 0;
            fileInfo.uploadMethod = task.uploadMethod;
            fileInfos.add(fileInfo);
        }
        String uploadMethod = tasks.get(0).uploadMethod;
        String json = VideoUploadApi.toJson(fileInfos);
        Map<String, String> params = new HashMap<>();
        params.put("files", json);
        params.put("uploadMethod", uploadMethod);
        api.vodManager.request("http://api.publish.example/api/file/requestUpload", "1.0", params, new UploadRequestCallback(api, callback));
    }

    @Override
    public final void postTask(Object result) {
        notifyTask((VideoPublishTask) result);
    }

    /**
     * Posts a copy so observers never see later changes to the live list.
     */
    final void notifyLiveData() {
        this.liveTasks.postValue(new ArrayList<>(this.pendingTasks));
    }
}
