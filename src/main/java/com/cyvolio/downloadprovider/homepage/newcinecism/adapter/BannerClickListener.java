/*
 * Handles a tap on one banner page's comment line by opening the movie detail screen for that
 * banner's movie and then reporting the click with the page position. The adapter builds one
 * instance per page, so info and position stay fixed for that page.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismMovieDetailActivityNew;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismReport;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismBannerInfo;

final class BannerClickListener implements OnClickListener {
    final BannerPagerAdapter adapter;
    final CinecismBannerInfo info;
    final int position;

    BannerClickListener(BannerPagerAdapter adapter, CinecismBannerInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    public final void onClick(View v) {
        String movieId = this.info.movieId;
        String movie_name = this.info.movieName;
        // A null or empty movie id stops here after a toast, so neither the detail screen nor the
        // click report runs.
        if (movieId == null || movieId.isEmpty()) {
            XLToast.showToast("movieId \u4e3a\u7a7a!");
            return;
        }
        CinecismMovieDetailActivityNew.startWithName(v.getContext(), "filmlib_tab_banner", movieId, movie_name);
        CinecismReport.reportBannerClick(this.info, "film_name", this.position);
    }
}
