/*
 * Reports a failed comment submission to the outer model's listener with error code 4, running on
 * the model's handler.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.model;

import com.cyvolio.downloadprovider.comment.CommentApi;

final class ReplyFailureRunnable implements Runnable {
    final CommentSubmitCallback parent;
    final CommentApi.CommentRequest result;
    ReplyFailureRunnable(CommentSubmitCallback parent, CommentApi.CommentRequest result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run() {
        int errCode = 4;
        if (this.parent.outer.listener != null) {
            // The message argument is the request's numeric errorCode as text, e.g. 500 becomes
            // "500", not its errorMessage.
            this.parent.outer.listener.onError(errCode, this.result.errorCode + "");
        }
    }
}
