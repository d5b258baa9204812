/*
 * Click listener that treats a click on any view it is set on as a back press on its activity,
 * through onBackPressed.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final ShortMovieDetailActivity activity;

    BackClickListener(ShortMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
