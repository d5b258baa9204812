package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.view.View;

/**
 * The quick-comment refresh button: asks the owner of the dialog for another set.
 */
final class RefreshClickListener implements View.OnClickListener {
    final CommentDialog dialog;

    RefreshClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.refreshClickListener != null) {
            dialog.refreshClickListener.onClick(v);
        }
    }
}
