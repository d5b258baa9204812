/*
 * Reports a failed like request to the owning model's listener on the model's handler, passing
 * error code 8 with the request's error message. Nothing happens when the listener is null.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.model;

import com.cyvolio.downloadprovider.comment.CommentApi;

final class LikeFailureRunnable implements Runnable {
    final LikeStatusCallback parent;
    final CommentApi.CommentRequest result;
    LikeFailureRunnable(LikeStatusCallback parent, CommentApi.CommentRequest result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run() {
        if (this.parent.owner.listener != null) {
            final int errCode = 8;
            this.parent.owner.listener.onError(errCode, this.result.errorMessage);
        }
    }
}
