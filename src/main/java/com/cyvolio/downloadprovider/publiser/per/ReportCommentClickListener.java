/*
 * Handles the report entry of the comment menu dialog. It opens ReportActivity for the dialog's
 * target comment, then dismisses the dialog and reports the operation with the fragment's mapped
 * item type.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.homepage.recommend.RecommendStatReporter;
import com.cyvolio.downloadprovider.personal.user.ReportActivity;
import com.cyvolio.downloadprovider.publiser.common.PublisherTypeMapper;

final class ReportCommentClickListener implements View.OnClickListener {
    final HistoryDynamicItemFragment fragment;

    ReportCommentClickListener(HistoryDynamicItemFragment historyDynamicItemFragment) {
        this.fragment = historyDynamicItemFragment;
    }

    @Override
    public final void onClick(View view) {
        CommentInfo targetComment = this.fragment.commentMenuDialog.targetComment;
        // Unlike the copy handler, this one dismisses the dialog only after a target is found.
        // With no target the dialog stays open and an IllegalStateException is thrown.
        if (targetComment != null) {
            ReportActivity.start(this.fragment.context, -1, targetComment.getId(), targetComment.getRelateGcid(), targetComment.getSourceId(), "other");
            this.fragment.commentMenuDialog.dismiss();
            RecommendStatReporter.reportCommentOperation("jubao", targetComment.getId(), PublisherTypeMapper.mapType(this.fragment.itemType), "active");
            return;
        }
        throw new IllegalStateException("comment target is null, call method setTargetComment First");
    }
}
