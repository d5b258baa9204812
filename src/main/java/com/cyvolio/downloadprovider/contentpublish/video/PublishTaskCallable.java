/*
 * Background command that builds the VideoPublishTask for a picked file.
 */
package com.cyvolio.downloadprovider.contentpublish.video;

import com.cyvolio.common.concurrent.CommandTask;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;

public final class PublishTaskCallable extends CommandTask {
    final VideoFile file;
    final String path;

    public PublishTaskCallable(String taskKey, VideoFile videoFile) {
        this.path = taskKey;
        this.file = videoFile;
    }

    @Override
    public final Object compute() throws Exception {
        return new VideoPublishTask(this.path, this.file);
    }
}
