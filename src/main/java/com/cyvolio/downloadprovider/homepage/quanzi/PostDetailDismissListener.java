/*
 * When the comment dialog closes, copies its typed text back into the write-comment view, so an
 * unsent draft stays visible on the page.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import android.content.DialogInterface;

final class PostDetailDismissListener implements DialogInterface.OnDismissListener {
    final PostDetailActivity activity;

    PostDetailDismissListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.writeCommentView.setText(this.activity.commentDialog.getInputText());
    }
}
