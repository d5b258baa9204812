/*
 * Holds one image's part of an album publish and is filled in step by step. The album task sets
 * its session and cancel flag, TaskPublishCallback sets its token, CompressResultCallback sets its
 * compressed file, and ImageUploadListener sets its progress and final status.
 */
package com.cyvolio.downloadprovider.contentpublish.album;

import android.support.annotation.WorkerThread;

import com.cyvolio.common.utils.ThreadUtils;
import com.cyvolio.downloadprovider.contentpublish.album.compress.ImageCompressConfig;
import com.cyvolio.downloadprovider.contentpublish.common.PublishSession;
import com.cyvolio.downloadprovider.util.FileCopyUtil;

import java.io.File;

/**
 * 图片上传任务
 */
public final class ImageUploadTask {
    /**
     * 状态实例
     */
    PublishStatus status;

    /**
     * 文件 gcid
     */
    public String gcid;

    /**
     * 文件 path
     */
    public String filePath;

    /**
     * 压缩图片的信息
     */
    public ImageCompressConfig.CompressResult<File> compressResult;

    /**
     * 七牛 token
     */
    String uploadKey;

    /**
     * 是否作废
     */
    boolean canceled = false;

    /**
     * 发布用户会话
     */
    PublishSession session;

    /**
     * ImageUploadTask uploading progress
     */
    int progress;

    @WorkerThread
    public ImageUploadTask(String path) {
        // The constructor refuses the main thread because it computes the gcid from the file; that
        // gcid later becomes the upload key in CompressResultCallback.
        ThreadUtils.assertWorkerThread();
        filePath = path;
        gcid = FileCopyUtil.getGcid(filePath);
        status = new PublishStatus();
    }

    @Override
    public final String toString() {
        return "ImageUploadTask{" +
                "mStatus=" + status +
                ", mGcid='" + gcid + '\'' +
                ", mFilePath='" + filePath + '\'' +
                ", mFileUploadProgress=" + progress +
                '}';
    }
}
