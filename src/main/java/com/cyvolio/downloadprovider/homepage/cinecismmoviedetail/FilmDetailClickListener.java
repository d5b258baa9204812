/*
 * Starts sharing the movie from the detail page, passing "film_detail" as the share source.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.view.View;

final class FilmDetailClickListener implements View.OnClickListener {
    final CinecismMovieDetailActivityNew activity;

    FilmDetailClickListener(CinecismMovieDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CinecismMovieDetailActivityNew.shareMovie(this.activity, "film_detail");
    }
}
