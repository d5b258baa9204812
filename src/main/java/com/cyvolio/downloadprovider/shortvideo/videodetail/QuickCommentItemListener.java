package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.view.View;

import com.cyvolio.downloadprovider.shortvideo.videodetail.widget.QuickCommentView;

/**
 * A quick comment picked in the dialog: kept as the selection and handed to the dialog's owner.
 */
final class QuickCommentItemListener implements QuickCommentView.OnItemListener {
    final CommentDialog dialog;

    QuickCommentItemListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(View view, CommentInput comment) {
        dialog.selectedQuickComment = comment;
        if (dialog.quickCommentListener != null) {
            dialog.quickCommentListener.onQuickCommentSelected(comment);
        }
    }
}
