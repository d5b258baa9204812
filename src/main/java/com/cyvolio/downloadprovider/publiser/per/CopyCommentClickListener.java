/*
 * Handles the copy entry of the comment menu dialog. It dismisses the dialog, copies the dialog's
 * target comment text to the clipboard, shows a toast, and reports a copy operation with the
 * fragment's item type mapped by PublisherTypeMapper.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

import com.cyvolio.common.androidutil.ClipboardUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.homepage.recommend.RecommendStatReporter;
import com.cyvolio.downloadprovider.publiser.common.PublisherTypeMapper;

final class CopyCommentClickListener implements View.OnClickListener {
    final HistoryDynamicItemFragment fragment;

    CopyCommentClickListener(HistoryDynamicItemFragment historyDynamicItemFragment) {
        this.fragment = historyDynamicItemFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.commentMenuDialog.dismiss();
        CommentInfo targetComment = this.fragment.commentMenuDialog.targetComment;
        // The dialog is dismissed before the target is checked. With no target the dialog still
        // closes and an IllegalStateException is thrown, so setTargetComment must run before the
        // click.
        if (targetComment != null) {
            ClipboardUtil.copy(this.fragment.context, targetComment.getContent(), "text");
            XLToast.showToast("复制成功");
            RecommendStatReporter.reportCommentOperation("copy", targetComment.getId(), PublisherTypeMapper.mapType(this.fragment.itemType), "active");
            return;
        }
        throw new IllegalStateException("comment target is null, call method setTargetComment First");
    }
}
