package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.view.View;

/**
 * The title bar's back button acts like the back key.
 */
final class MediaPickActivityBackClickListener implements View.OnClickListener {
    final MediaPickActivity activity;

    MediaPickActivityBackClickListener(MediaPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
