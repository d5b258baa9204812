package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.view.View;

/**
 * Takes taps on the input panel itself so that they do not reach the root, which would close the
 * dialog.
 */
final class WrapClickListener implements View.OnClickListener {
    final CommentDialog dialog;

    WrapClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
    }
}
