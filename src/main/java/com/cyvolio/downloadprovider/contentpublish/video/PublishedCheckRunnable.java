/*
 * Answers whether the manager holds a task with the given gcid whose state is 104. The answer
 * always arrives through callback.onSuccess, and an unknown gcid gives false rather than a
 * failure.
 */
package com.cyvolio.downloadprovider.contentpublish.video;

import com.cyvolio.downloadprovider.contentpublish.common.PublishTask;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

public final class PublishedCheckRunnable implements Runnable {
    final PaymentBaseItem.PaymentCallback callback;
    final String gcid;
    final VideoPublishManager manager;

    public PublishedCheckRunnable(VideoPublishManager videoPublishManager, String str, PaymentBaseItem.PaymentCallback paymentCallback) {
        this.manager = videoPublishManager;
        this.gcid = str;
        this.callback = paymentCallback;
    }

    @Override
    public final void run() {
        // findTask returns the last match when several pending tasks share the gcid.
        PublishTask task = this.manager.findTask(this.gcid);
        if (task != null) {
            this.callback.onSuccess(Boolean.valueOf(task.publishState.state == 104));
        } else {
            this.callback.onSuccess(Boolean.valueOf(false));
        }
    }
}
