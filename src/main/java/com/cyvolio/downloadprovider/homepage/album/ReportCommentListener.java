/*
 * Report button in the comment action dialog: it dismisses the dialog and opens ReportActivity for
 * the targeted comment. The report carries the comment id, the album owner's userId, the albumId
 * and the reason "other", and a "jubao" click stat is then sent.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.view.View;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.personal.user.ReportActivity;

final class ReportCommentListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    ReportCommentListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.commentDialog.dismiss();
        CommentInfo target = this.activity.commentDialog.targetComment;
        // The dismissal comes first, so a missing target closes the dialog and then throws.
        if (target == null) {
            throw new IllegalStateException("comment target is null, call method setTargetComment First");
        }
        int i = 10;
        long id = target.getId();

        ReportActivity.start(this.activity, i, id, this.activity.albumInfo.userId,
                this.activity.albumId, "other");
        this.activity.statData.reportDiscussClick(target.getId(), "jubao");
    }
}
