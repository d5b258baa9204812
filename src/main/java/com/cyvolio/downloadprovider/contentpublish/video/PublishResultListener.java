/*
 * Runs the pre-publish checks once the task for a picked video has been built.
 */
package com.cyvolio.downloadprovider.contentpublish.video;

import com.cyvolio.common.concurrent.ResultCallback;
import com.cyvolio.common.concurrent.XLCommandResult;
import com.cyvolio.downloadprovider.contentpublish.PreviewListener;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;

public final class PublishResultListener implements ResultCallback<VideoPublishTask> {
    final VideoFile file;
    final PreviewListener listener;

    public PublishResultListener(VideoFile videoFile, PreviewListener previewListener) {
        this.file = videoFile;
        this.listener = previewListener;
    }

    @Override
    public final void onResult(XLCommandResult<VideoPublishTask> result) {
        VideoPublishTask task = result.data;
        // A new chain is built for each result: the server upload check, then the local
        // upload-queue check, then the server existence check. setNext returns its argument, so
        // the second call links UploadCacheChecker to ExistsChecker. Only the last checker reports
        // success to the listener.
        VideoPublishChecks.Checker checker = new VideoPublishChecks.ServerFileChecker((byte) 0);
        VideoPublishChecks.Checker checker2 = new VideoPublishChecks.UploadCacheChecker((byte) 0);
        VideoPublishChecks.Checker checker3 = new VideoPublishChecks.ExistsChecker((byte) 0);
        checker.setNext(checker2).setNext(checker3);
        checker.check(this.file, task, this.listener);
    }
}
