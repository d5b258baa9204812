/*
 * Retries the movie detail load on click.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.text.TextUtils;
import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;

final class DetailActionClickListener implements View.OnClickListener {
    final CinecismMovieDetailActivityNew activity;

    DetailActionClickListener(CinecismMovieDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable()) {
            // Acts only with network available, a non-empty movieId and loadState equal to 1. In
            // any other case the click does nothing and no loading view appears.
            if (!(TextUtils.isEmpty(this.activity.movieId) || this.activity.loadState != 1)) {
                this.activity.loadingView.showLoading();
                this.activity.refreshDetail(this.activity.movieId);
            }
        }
    }
}
