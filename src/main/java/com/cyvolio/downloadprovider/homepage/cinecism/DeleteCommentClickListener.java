/*
 * Handles "delete" in the comment menu dialog. With a network connection, it asks the comment
 * controller to delete the targeted comment by id and logs a "delete" action. Without one, it only
 * shows the fallback toast.
 */
package com.cyvolio.downloadprovider.homepage.cinecism;

import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

final class DeleteCommentClickListener implements View.OnClickListener {
    final CinecismDetailActivity activity;

    DeleteCommentClickListener(CinecismDetailActivity cinecismDetailActivity) {
        this.activity = cinecismDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the copy, cancel and report listeners, this one does not dismiss the menu dialog
        // itself.
        if (NetworkUtil.isNetworkAvailable()) {
            CommentInfo comment = this.activity.commentMenuDialog.targetComment;
            // The null check comes only after the network check, so offline clicks never throw for
            // a missing target.
            if (comment == null) {
                throw new IllegalStateException("comment target is null, call method setTargetComment First");
            }
            this.activity.commentController.deleteComment(comment.getId());
            String cinecismId = this.activity.cinecismId;
            String cinecismType = this.activity.cinecismType;
            long id = comment.getId();
            LoginHelper.getInstance();
            CinecismReporter.reportCommentAction(cinecismId, cinecismType, id, LoginHelper.getUserType(), "delete");
            // Returning here keeps the fallback toast for the offline case only.
            return;
        }
        XLToast.showFallbackToast();
    }
}
