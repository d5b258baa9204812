/*
 * Receives the server-side uploading check from ServerFileChecker. It either fails the listener
 * with the uploading message or passes the file to the next checker.
 */
package com.cyvolio.downloadprovider.contentpublish.video;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;
import com.cyvolio.downloadprovider.contentpublish.PreviewListener;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class UploadCheckCallback implements PaymentBaseItem.PaymentCallback {
    final VideoPublishChecks.ServerFileChecker checker;
    final PreviewListener callback;
    final VideoFile file;
    final VideoPublishTask task;

    UploadCheckCallback(VideoPublishChecks.ServerFileChecker serverFileChecker, PreviewListener previewListener, VideoFile videoFile, VideoPublishTask videoPublishTask) {
        this.checker = serverFileChecker;
        this.callback = previewListener;
        this.file = videoFile;
        this.task = videoPublishTask;
    }

    @Override
    public final void onSuccess(Object exists) {
        // True blocks the file. False continues with the next checker, which in the chain that
        // PublishResultListener builds is UploadCacheChecker.
        if (((Boolean) exists).booleanValue()) {
            this.callback.onFail(PreviewInfo.create(-1, BrothersApplication.getInstance().getString(R.string.media_pick_video_uploading)));
            return;
        }
        if (this.checker.next != null) {
            this.checker.next.check(this.file, this.task, this.callback);
        }
    }

    /**
     * A failed server check does not block the file, and the chain goes on as if the answer were
     * false.
     */
    @Override
    public final void onFailure(String errorMessage) {
        if (this.checker.next != null) {
            this.checker.next.check(this.file, this.task, this.callback);
        }
    }
}
