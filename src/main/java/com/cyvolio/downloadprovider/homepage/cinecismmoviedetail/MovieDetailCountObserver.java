/*
 * Writes each non-null count posted to the movie detail view model into the long comment tab's
 * number view through setCountText; a null value leaves the text unchanged.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

final class MovieDetailCountObserver implements Observer<Integer> {
    final CinecismMovieDetailActivityNew activity;

    MovieDetailCountObserver(CinecismMovieDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable Integer integer) {
        if (integer != null) {
            CinecismMovieDetailActivityNew.setCountText(activity.longCommentTab.getNum(), integer);
        }
    }
}
