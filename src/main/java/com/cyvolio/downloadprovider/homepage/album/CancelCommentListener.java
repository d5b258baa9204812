/*
 * Cancel button in the comment action dialog: it dismisses the dialog, then reports a "cancel"
 * click stat with the targeted comment's id.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.view.View;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;

final class CancelCommentListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    CancelCommentListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.commentDialog.dismiss();
        CommentInfo target = this.activity.commentDialog.targetComment;
        // The dialog is already dismissed before this check, so a missing target closes the dialog
        // and then throws.
        if (target == null) {
            throw new IllegalStateException("comment target is null, call method setTargetComment First");
        }
        this.activity.statData.reportDiscussClick(target.getId(), "cancel");
    }
}
