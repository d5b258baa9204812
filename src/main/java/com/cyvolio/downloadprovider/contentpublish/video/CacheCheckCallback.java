/*
 * Receives the answer of the local upload-queue check that UploadingCheckRunnable runs. It either
 * stops the publish checks with the "uploading" failure or hands the file, task and listener to
 * the next checker. A failed lookup is not a block, and the chain simply goes on.
 */
package com.cyvolio.downloadprovider.contentpublish.video;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;
import com.cyvolio.downloadprovider.contentpublish.PreviewListener;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

 final class CacheCheckCallback implements PaymentBaseItem.PaymentCallback  {
    final VideoPublishChecks.UploadCacheChecker  checker;
    final PreviewListener callback;
    final VideoFile file;
    final VideoPublishTask task;

    CacheCheckCallback(VideoPublishChecks.UploadCacheChecker uploadCacheChecker, PreviewListener previewListener, VideoFile videoFile, VideoPublishTask videoPublishTask) {
        this.checker = uploadCacheChecker;
        this.callback = previewListener;
        this.file = videoFile;
        this.task = videoPublishTask;
    }

    @Override
    public final void onSuccess(Object exists) {
        // True means a local task with this gcid is still in progress, so the listener fails and
        // no later checker runs.
        if (((Boolean) exists).booleanValue()) {
            this.callback.onFail(PreviewInfo.create(-1, BrothersApplication.getInstance().getString(R.string.media_pick_video_uploading)));
            return;
        }
        if (this.checker.next != null) {
            this.checker.next.check(this.file, this.task, this.callback);
        }
    }

    /**
     * An error continues the chain exactly as a false answer would.
     */
    @Override
    public final void onFailure(String errorMessage) {
        if (this.checker.next != null) {
            this.checker.next.check(this.file, this.task, this.callback);
        }
    }
}
