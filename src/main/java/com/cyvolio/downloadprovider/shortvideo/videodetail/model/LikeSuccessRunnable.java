/*
 * Notifies the owning model's listener that the callback's comment was liked. It runs on the
 * model's handler and does nothing if no listener is set.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.model;

final class LikeSuccessRunnable implements Runnable {
    final LikeStatusCallback parent;
    LikeSuccessRunnable(LikeStatusCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (this.parent.owner.listener != null) {
            this.parent.owner.listener.onCommentLiked(this.parent.comment);
        }
    }
}
