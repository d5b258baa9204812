/*
 * Click listener whose onClick does nothing, so any view it is set on takes clicks with no effect.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    final ShortMovieDetailActivity activity;

    EmptyClickListener(ShortMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
