package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.view.View;

/**
 * The verdict buttons of the short-comment editor: sends "worth it" (1) or "not worth it" (0, the
 * default) and shows it at once. The editor's listeners are crossed (see ShortCommentDialog):
 * dislikeListener records 1 and likeListener records 0.
 */
final class UnrecommendClickListener implements View.OnClickListener {
    final ShortCommentView commentView;
    final int attitude;

    UnrecommendClickListener(ShortCommentView commentView) {
        this(commentView, 0);
    }

    UnrecommendClickListener(ShortCommentView commentView, int attitude) {
        this.commentView = commentView;
        this.attitude = attitude;
    }

    @Override
    public final void onClick(View view) {
        if (this.commentView.isVideoEmpty()) {
            return;
        }
        ShortCommentView.recommend(this.commentView, this.attitude);
        this.commentView.mediaItemView.setRecommendState(this.attitude);
        View.OnClickListener listener = this.attitude == 1 ? this.commentView.dislikeListener : this.commentView.likeListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
