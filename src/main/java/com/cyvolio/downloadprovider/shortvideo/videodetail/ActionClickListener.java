/*
 * Click listener that forwards every click, whatever view it comes from, to the activity's static
 * handleActionClick with the activity it was built with.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final ShortMovieDetailActivity activity;

    ActionClickListener(ShortMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ShortMovieDetailActivity.handleActionClick(this.activity);
    }
}
