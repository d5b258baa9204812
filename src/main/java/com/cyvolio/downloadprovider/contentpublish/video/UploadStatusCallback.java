/*
 * Handles the answer to a task's upload request. On success it starts the file upload with the
 * returned token and bucket URL; on failure it records error code 1.
 */
package com.cyvolio.downloadprovider.contentpublish.video;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class UploadStatusCallback implements PaymentBaseItem.PaymentResultCallback {
    final VideoPublishManager manager;
    final VideoPublishTask task;

    UploadStatusCallback(VideoPublishManager videoPublishManager, VideoPublishTask videoPublishTask) {
        this.manager = videoPublishManager;
        this.task = videoPublishTask;
    }

    @Override
    public final void onSuccess(Object uploadToken, Object bucketUrl) {
        String token = (String) uploadToken;
        String url = (String) bucketUrl;
        if (token != null) {
            token.equalsIgnoreCase(this.task.gcid);
        }
        // State 101 marks the upload as started, and CommitCallback then follows its progress and
        // completion.
        if (this.manager.canUpload(this.task)) {
            this.manager.updateStatus(this.task, 101);
            VideoUploadApi.commitFiles(this.task.path, token, url, new CommitCallback(this));
        }
    }

    /**
     * Unlike the success path, this one does not consult canUpload first.
     */
    @Override
    public final void onFailure(String errorMessage) {
        this.manager.handleFailure(this.task, 1);
    }
}
