package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.view.View;

/**
 * A tap on the dialog's root, outside the input panel, closes the dialog.
 */
final class RootClickListener implements View.OnClickListener {
    final CommentDialog dialog;

    RootClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
