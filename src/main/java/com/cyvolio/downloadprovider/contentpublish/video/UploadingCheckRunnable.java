/*
 * Answers whether the manager holds an in-progress task with the given gcid; UploadCacheChecker
 * runs it on a thread pool. Every outcome goes through callback.onSuccess, and an unknown gcid
 * yields false.
 */
package com.cyvolio.downloadprovider.contentpublish.video;

import com.cyvolio.downloadprovider.contentpublish.common.PublishTask;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

public final class UploadingCheckRunnable implements Runnable {
    final PaymentBaseItem.PaymentCallback callback;
    final String gcid;
    final VideoPublishManager manager;

    public UploadingCheckRunnable(VideoPublishManager videoPublishManager, String str, PaymentBaseItem.PaymentCallback paymentCallback) {
        this.manager = videoPublishManager;
        this.gcid = str;
        this.callback = paymentCallback;
    }

    @Override
    public final void run() {
        // With duplicate gcids, the last matching pending task decides the answer.
        PublishTask task = this.manager.findTask(this.gcid);
        if (task != null) {
            this.callback.onSuccess(Boolean.valueOf(task.publishState.isInProgressState()));
        } else {
            this.callback.onSuccess(Boolean.valueOf(false));
        }
    }
}
