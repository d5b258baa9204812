/*
 * Handles "copy" in the comment menu dialog. It dismisses the menu, copies the targeted comment's
 * text to the clipboard under the label "text", and shows a confirmation toast. It then logs a
 * "copy" action with the detail id, type and user type.
 */
package com.cyvolio.downloadprovider.homepage.cinecism;

import android.view.View;

import com.cyvolio.common.androidutil.ClipboardUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

final class CopyCommentClickListener implements View.OnClickListener {
    final CinecismDetailActivity activity;

    CopyCommentClickListener(CinecismDetailActivity cinecismDetailActivity) {
        this.activity = cinecismDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.commentMenuDialog.dismiss();
        CommentInfo comment = this.activity.commentMenuDialog.targetComment;
        // A missing target throws before anything is copied or reported. setTargetComment must
        // therefore have been called on the menu before this click.
        if (comment == null) {
            throw new IllegalStateException("comment target is null, call method setTargetComment First");
        }
        ClipboardUtil.copyText(this.activity, comment.getContent(), "text");
        XLToast.showToast("复制成功");
        String cinecismId = this.activity.cinecismId;
        String cinecismType = this.activity.cinecismType;
        long id = comment.getId();
        LoginHelper.getInstance();
        CinecismReporter.reportCommentAction(cinecismId, cinecismType, id, LoginHelper.getUserType(), "copy");
    }
}
