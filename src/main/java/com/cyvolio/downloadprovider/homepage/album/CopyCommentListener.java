/*
 * Copy button in the comment action dialog: it dismisses the dialog, copies the targeted comment's
 * text to the clipboard, shows a confirmation toast and reports a "copy" click stat.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.view.View;

import com.cyvolio.common.androidutil.ClipboardUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;

final class CopyCommentListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    CopyCommentListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.commentDialog.dismiss();

        CommentInfo target = this.activity.commentDialog.targetComment;
        // The dismissal happens before the check, so a missing target still closes the dialog
        // before this throws.
        if (target == null) {
            throw new IllegalStateException("comment target is null, call method setTargetComment First");
        }
        // The text is copied under the clip label "text".
        ClipboardUtil.copyText(this.activity, target.getContent(), "text");
        XLToast.showToast("复制成功");
        this.activity.statData.reportDiscussClick(target.getId(), "copy");
    }
}
