/*
 * Empties the short comment dialog's input, hides its tips line, then dismisses the dialog.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.view.View;

final class CommentClearClickListener implements View.OnClickListener {
    final ShortCommentDialog dialog;

    CommentClearClickListener(ShortCommentDialog shortCommentDialog) {
        this.dialog = shortCommentDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShortCommentView shortCommentView = this.dialog.commentView;
        // Both views are null-checked, so the dialog is still dismissed when either view is
        // absent.
        if (shortCommentView.inputText != null) {
            shortCommentView.inputText.getText().clear();
        }
        if (shortCommentView.tipsView != null) {
            // 8 is View.GONE, so the tips line also gives up its space.
            shortCommentView.tipsView.setVisibility(8);
        }
        this.dialog.dismiss();
    }
}
