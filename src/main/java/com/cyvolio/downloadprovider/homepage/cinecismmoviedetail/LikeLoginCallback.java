/*
 * Holds a like made before login and applies it through the owning listener's activity. It runs
 * the same steps in the same order as a logged-in click: state update, like request, short comment
 * dialog.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class LikeLoginCallback extends LoginResultCallback {
    /**
     * The isLiked value captured when the header toggle was clicked.
     */
    final int like;
    final LikeClickListener owner;

    LikeLoginCallback(LikeClickListener likeClickListener, int i) {
        this.owner = likeClickListener;
        this.like = i;
    }

    /**
     * Posts the like only when login succeeded; otherwise the held-back like is dropped.
     */
    @Override
    public final void onResult(boolean success, int errorId, Object result) {
        if (!success) {
            return;
        }
        this.owner.activity.updateRecommendState(this.like);
        this.owner.activity.commentLoader.likeComment(this.owner.activity.movieId, this.like);
        CinecismMovieDetailActivityNew.showShortCommentDialog(this.owner.activity, "film_detailpage_banner");
    }
}
