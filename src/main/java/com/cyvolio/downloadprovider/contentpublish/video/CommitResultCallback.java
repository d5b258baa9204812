/*
 * Final step of a task's publish flow. A successful commit sets state 103, and updateStatus then
 * reports the success and shows the success toast. A failed commit records error code 3. Both are
 * skipped when canUpload refuses the task.
 */
package com.cyvolio.downloadprovider.contentpublish.video;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

 final class CommitResultCallback implements PaymentBaseItem.ActionCallback {
    final CommitCallback parent;

    CommitResultCallback(CommitCallback commitCallback) {
        this.parent = commitCallback;
    }

    @Override
    public final void onSuccess() {
        if (this.parent.parent.manager.canUpload(this.parent.parent.task)) {
            this.parent.parent.manager.updateStatus(this.parent.parent.task, 103);
        }
    }

    @Override
    public final void onFailure() {
        if (this.parent.parent.manager.canUpload(this.parent.parent.task)) {
            this.parent.parent.manager.handleFailure(this.parent.parent.task, 3);
        }
    }
}
