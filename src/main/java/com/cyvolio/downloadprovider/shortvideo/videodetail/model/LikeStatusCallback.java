/*
 * Receives the result of a like request for one comment. Each outcome posts a runnable to the
 * owning model's handler to inform the listener. It also records the outcome in the shared
 * CommentLikeState: liked becomes true on success and false on failure.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.model;

import com.cyvolio.downloadprovider.comment.CommentApi;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;

final class LikeStatusCallback implements CommentApi.CommentApiCallback {
    final CommentModel owner;
    /**
     * Shared like state that this callback writes directly, separate from the listener
     * notification.
     */
    final CommentLikeManager.CommentLikeState callback;
    final CommentInfo comment;
    LikeStatusCallback(CommentModel owner, CommentInfo comment, CommentLikeManager.CommentLikeState callback) {
        this.owner = owner;
        this.comment = comment;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final CommentApi.CommentRequest result) {
        this.owner.handler.post(new LikeFailureRunnable(this, result));
        this.callback.liked = false;
    }

    @Override
    public final void onSuccess(Object result) {
        // result is not used
        this.owner.handler.post(new LikeSuccessRunnable(this));
        this.callback.liked = true;
    }
}
