package com.cyvolio.downloadprovider.shortvideo.videodetail.model;

/**
 * Likes of comments made in this session.
 */
public final class CommentLikeManager {
    /** A comment the user liked: liked once the server took it (isSynced). */
    public static class CommentLikeState {
        public final long commentId;
        public boolean liked;
        public boolean isSynced;

        public CommentLikeState(long commentId) {
            this.commentId = commentId;
        }
    }
}
