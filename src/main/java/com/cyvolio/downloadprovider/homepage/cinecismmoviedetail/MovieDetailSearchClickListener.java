/*
 * Click handler that logs a bottom search click for the movie, then opens the search screen from
 * the clicked view's context with the activity's from value and movie name.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.view.View;

import com.cyvolio.downloadprovider.search.ui.search.SearchOperateActivity;

final class MovieDetailSearchClickListener implements View.OnClickListener {
    final CinecismMovieDetailActivityNew activity;

    MovieDetailSearchClickListener(CinecismMovieDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CinecismStatReporter.reportBottomClick(activity.movieId);
        SearchOperateActivity.start(v.getContext(), activity.from, activity.movieName);
    }
}
