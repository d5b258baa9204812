/*
 * Delivers the preview comment built by CommentSubmitCallback to the outer model's listener
 * through onCommentPosted. It runs on the model's handler, and the comment is discarded when no
 * listener is set.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.model;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;

final class PostCommentRunnable implements Runnable {
    final CommentSubmitCallback parent;
    final CommentInfo comment;
    PostCommentRunnable(CommentSubmitCallback parent, CommentInfo comment) {
        this.parent = parent;
        this.comment = comment;
    }

    @Override
    public final void run() {
        if (this.parent.outer.listener != null) {
            this.parent.outer.listener.onCommentPosted(comment);
        }
    }
}
