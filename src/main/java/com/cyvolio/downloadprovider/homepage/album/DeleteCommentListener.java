/*
 * Delete button in the comment action dialog: when the network is available, it asks the comment
 * model to delete the targeted comment by id and reports a "delete" click stat.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;

final class DeleteCommentListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    DeleteCommentListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // When offline, only a fallback toast is shown, and the dialog stays open because this
        // handler never dismisses it.
        if (!NetworkUtil.isNetworkAvailable()) {
            XLToast.showFallbackToast();
            return;
        }

        CommentInfo target = this.activity.commentDialog.targetComment;
        if (target == null) {
            throw new IllegalStateException("comment target is null, call method setTargetComment First");
        }
        // The adapter's lists are not touched here; rows are removed only in
        // AlbumCommentCallback.onCommentDeleted.
        this.activity.commentModel.deleteComment(target.getId());
        this.activity.statData.reportDiscussClick(target.getId(), "delete");
    }
}
