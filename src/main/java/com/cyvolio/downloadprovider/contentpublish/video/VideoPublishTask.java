/*
 * Describes one video publish job: the file's path, size, duration, creation time and gcid, plus
 * the text, tag and upload method sent to the server. Tasks come either from a picked VideoFile or
 * from a cached record. Both routes end in the private constructor, which computes the gcid from
 * the path and creates a fresh PublishState. Every constructor must therefore run on a worker
 * thread.
 */
package com.cyvolio.downloadprovider.contentpublish.video;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.cyvolio.common.debug.ThreadChecker;
import com.cyvolio.downloadprovider.contentpublish.common.PublishSession;
import com.cyvolio.downloadprovider.contentpublish.common.PublishState;
import com.cyvolio.downloadprovider.contentpublish.common.PublishTask;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;
import com.cyvolio.downloadprovider.contentpublish.video.model.VideoUploadTaskCacheInfo;
import com.cyvolio.downloadprovider.util.FileCopyUtil;

public final class VideoPublishTask extends PublishTask {
    public long createTime;
    public long duration;
    public long fileSize;
    public String gcid;
    public String path;
    public String source;
    /**
     * Key passed to the stat reports; getTaskKey returns a fixed value instead.
     */
    String taskKey;
    public String tag;
    public String uploadMethod;
    public String videoDesc;

    @WorkerThread
    public VideoPublishTask(@NonNull VideoUploadTaskCacheInfo videoUploadTaskCacheInfo) {
        this(videoUploadTaskCacheInfo.origin, videoUploadTaskCacheInfo.filePath, videoUploadTaskCacheInfo.size, videoUploadTaskCacheInfo.duration, videoUploadTaskCacheInfo.createdTimestamp == 0 ? System.currentTimeMillis() : videoUploadTaskCacheInfo.createdTimestamp);
        setSession(new PublishSession(videoUploadTaskCacheInfo.userId));
        this.videoDesc = videoUploadTaskCacheInfo.videoDesc;
        this.tag = videoUploadTaskCacheInfo.tag;
        this.source = videoUploadTaskCacheInfo.origin;
        this.publishState.setError(104);
        this.uploadMethod = TextUtils.isEmpty(videoUploadTaskCacheInfo.uploadMethod) ? "sc1" : videoUploadTaskCacheInfo.uploadMethod;
    }

    @WorkerThread
    private VideoPublishTask(String path) {
        // Asserts a worker thread before the gcid is computed from the path.
        ThreadChecker.assertWorkerThread();
        this.gcid = FileCopyUtil.computeGcid(path);
        this.publishState = new PublishState();
    }

    @Override
    public final String getTaskKey() {
        return "video";
    }

    @Override
    public final boolean isPublishable() {
        return true;
    }

    @WorkerThread
    public VideoPublishTask(String taskKey, @NonNull VideoFile videoFile) {
        this(taskKey, videoFile.path, videoFile.size, videoFile.duration, System.currentTimeMillis());
        this.source = videoFile.source;
    }

    @WorkerThread
    public VideoPublishTask(String taskKey, String path, long fileSize, long duration, long createTime) {
        this(path);
        this.taskKey = taskKey;
        this.createTime = createTime;
        this.path = path;
        this.fileSize = fileSize;
        this.duration = duration;
    }

    @Override
    public final String toString() {
        return super.toString() + " VideoPublishTask{videoDesc='" + this.videoDesc + "', videoFile.path=" + this.path + ", videoFile.size=" + this.duration + ", tag='" + this.tag + "'}";
    }
}
