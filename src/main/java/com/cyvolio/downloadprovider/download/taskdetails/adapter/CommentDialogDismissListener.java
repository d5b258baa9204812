/*
 * When the comment dialog closes, copies its draft text back into the inline comment input so
 * unsent text stays visible there.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import android.content.DialogInterface;

final class CommentDialogDismissListener implements DialogInterface.OnDismissListener {
    final TaskDetailCommentManager owner;

    CommentDialogDismissListener(TaskDetailCommentManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        CharSequence text = this.owner.commentDialog.getDefaultDraft();
        this.owner.commentInputView.setText(text);
    }
}
