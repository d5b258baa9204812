/*
 * Callback for a request keyed by a single long id that ignores the server payload. Success posts
 * IdSuccessRunnable, which reads the stored id, and failure posts IdFailureRunnable with the
 * request; both go through the owning model's handler.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.model;

import com.cyvolio.downloadprovider.comment.CommentApi;

final class LongIdCallback implements CommentApi.CommentApiCallback {
    final CommentModel owner;
    final long id;
    LongIdCallback(CommentModel owner, long id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onFailure(final CommentApi.CommentRequest result) {
        this.owner.handler.post(new IdFailureRunnable(this, result));
    }

    @Override
    public final void onSuccess(Object result) {
        // result is not used
        this.owner.handler.post(new IdSuccessRunnable(this));
    }
}
