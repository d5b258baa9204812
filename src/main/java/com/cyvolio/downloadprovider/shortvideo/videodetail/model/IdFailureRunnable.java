/*
 * Reports a failed id-based comment request to the owning model's listener, running on the model's
 * handler. It passes error code 9 with the request's error message and does nothing when no
 * listener is set.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.model;

import com.cyvolio.downloadprovider.comment.CommentApi;

final class IdFailureRunnable implements Runnable {
    final LongIdCallback parent;
    final CommentApi.CommentRequest result;
    IdFailureRunnable(LongIdCallback parent, CommentApi.CommentRequest result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run() {
        if (this.parent.owner.listener != null) {
            final int errCode = 9;
            this.parent.owner.listener.onError(errCode, this.result.errorMessage);
        }
    }
}
