/*
 * Handles "cancel" in the comment menu dialog. It dismisses the dialog and logs a "cancel" action
 * for the comment the dialog targets, tagged with the detail's id, its type and the current user
 * type.
 */
package com.cyvolio.downloadprovider.homepage.cinecism;

import android.view.View;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

final class CancelCommentClickListener implements View.OnClickListener {
    final CinecismDetailActivity activity;

    CancelCommentClickListener(CinecismDetailActivity cinecismDetailActivity) {
        this.activity = cinecismDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.commentMenuDialog.dismiss();
        CommentInfo comment = this.activity.commentMenuDialog.targetComment;
        // The dialog must have a target comment set before this click. Without one the click
        // throws, and nothing is reported.
        if (comment == null) {
            throw new IllegalStateException("comment target is null, call method setTargetComment First");
        }
        String cinecismId = this.activity.cinecismId;
        String cinecismType = this.activity.cinecismType;
        long id = comment.getId();
        LoginHelper.getInstance();
        CinecismReporter.reportCommentAction(cinecismId, cinecismType, id, LoginHelper.getUserType(), "cancel");
    }
}
