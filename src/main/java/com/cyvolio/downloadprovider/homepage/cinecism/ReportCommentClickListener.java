/*
 * Handles "report" in the comment menu dialog. It dismisses the menu, then opens the report screen
 * for the targeted comment with the fixed value 8, the comment id, and the detail's resource id
 * and id. It then logs a "report" action.
 */
package com.cyvolio.downloadprovider.homepage.cinecism;

import android.view.View;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.user.ReportActivity;

final class ReportCommentClickListener implements View.OnClickListener {
    final CinecismDetailActivity activity;

    ReportCommentClickListener(CinecismDetailActivity cinecismDetailActivity) {
        this.activity = cinecismDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.commentMenuDialog.dismiss();
        CommentInfo comment = this.activity.commentMenuDialog.targetComment;
        if (comment == null) {
            throw new IllegalStateException("comment target is null, call method setTargetComment First");
        }
        // cinecismInfo is read here without a null check, so this path expects the detail info to
        // have loaded.
        ReportActivity.startForComment(this.activity, 8, comment.getId(), this.activity.cinecismInfo.resourceId, this.activity.cinecismId, "other");
        String cinecismId = this.activity.cinecismId;
        String cinecismType = this.activity.cinecismType;
        long id = comment.getId();
        LoginHelper.getInstance();
        CinecismReporter.reportCommentAction(cinecismId, cinecismType, id, LoginHelper.getUserType(), "report");
    }
}
