/*
 * Opens the comment input dialog from the comment bar, using the string resource at
 * commentHintIndex as the hint, and logs an input click and a discuss_bar show.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.view.View;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;

final class CommentInputClickListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    CommentInputClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        if (activity.isDataMissing()) {
            return;
        }
        AlbumDetailActivity.showCommentInputDialog(activity, activity.getResources().getString(activity.commentHintIndex));
        activity.statData.reportClick("input");
        activity.statData.reportDiscussShow("discuss_bar");
        // Clearing the target after the dialog opens means the text is posted as a top-level
        // comment and does not keep a reply target set earlier by a reply action.
        activity.commentInputDialog.setTargetComment((CommentInfo) null);

    }
}
