package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.view.View;

/**
 * "Cancel" keeps the text typed so far for the next opening and closes the editor.
 */
final class CommentCancelClickListener implements View.OnClickListener {
    final ShortCommentView commentView;

    CommentCancelClickListener(ShortCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public final void onClick(View view) {
        this.commentView.commentText = this.commentView.inputText.getText().toString();
        if (this.commentView.closeListener != null) {
            this.commentView.closeListener.onClick(view);
        }
    }
}
