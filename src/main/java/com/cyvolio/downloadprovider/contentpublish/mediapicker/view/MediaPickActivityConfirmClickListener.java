package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.view.View;

/**
 * The title bar's confirm button: hands the selection on.
 */
final class MediaPickActivityConfirmClickListener implements View.OnClickListener {
    final MediaPickActivity activity;

    MediaPickActivityConfirmClickListener(MediaPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.viewModel.fireConfirm();
    }
}
