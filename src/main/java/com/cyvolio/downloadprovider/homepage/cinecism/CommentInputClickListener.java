/*
 * Opens the comment input for the detail, using the hint string from commentHintRes, and logs the
 * input click. It also logs a send event when the info has loaded.
 */
package com.cyvolio.downloadprovider.homepage.cinecism;

import android.view.View;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;

final class CommentInputClickListener implements View.OnClickListener {
    final CinecismDetailActivity activity;

    CommentInputClickListener(CinecismDetailActivity cinecismDetailActivity) {
        this.activity = cinecismDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.isInfoUnavailable()) {
            return;
        }
        CinecismDetailActivity.showCommentInput(this.activity, this.activity.getResources().getString(this.activity.commentHintRes));
        CinecismReporter.reportDetailClick(this.activity.cinecismId, this.activity.cinecismType, "input");
        // The send report needs the loaded info; without it only the input click is logged.
        if (this.activity.cinecismInfo != null) {
            CinecismReporter.reportCommentSend(this.activity.cinecismInfo.resourceId, this.activity.cinecismInfo.title, this.activity.cinecismInfo.source, "send");
        }
        // Clears the dialog's target comment so that no earlier target carries over into this
        // input.
        this.activity.commentDialog.setTargetComment((CommentInfo) null);
    }
}
