/*
 * Builds an AlbumPublishTask from a key, text and image list as a pooled command, because the
 * task's image tasks must be created off the main thread.
 */
package com.cyvolio.downloadprovider.contentpublish.album;

import com.cyvolio.common.concurrent.CommandTask;

import java.util.List;

/**
 * 创建相册发布任务的命令执行
 */
public final class CreateAlbumTaskCallable extends CommandTask {
    final AlbumPublishManagerHolder holder;
    final String taskKey;
    final String content;
    final List images;

    public CreateAlbumTaskCallable(AlbumPublishManagerHolder holder, String taskKey, String content, List images) {
        this.holder = holder;
        this.taskKey = taskKey;
        this.content = content;
        this.images = images;
    }

    @Override
    public final Object compute() throws Exception {
        // The raw list is passed unchecked; its elements must be ImageFile, or building the image
        // tasks throws ClassCastException.
        return new AlbumPublishTask(taskKey, content, this.images);
    }
}
