/*
 * Handles the header's recommend toggle. A logged-in user's choice is applied straight away. A
 * logged-out user is sent to login first, with a callback that applies the same choice after the
 * login.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui.CinecismMovieHeaderHolder;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;

final class LikeClickListener implements CinecismMovieHeaderHolder.RecommendChangeListener {
    final CinecismMovieDetailActivityNew activity;

    LikeClickListener(CinecismMovieDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onRecommendChanged(int isLiked) {
        // Without network the toggle does nothing but report the stat below.
        if (NetworkUtil.isNetworkAvailable()) {
            if (LoginHelper.isLoggedIn()) {
                this.activity.updateRecommendState(isLiked);
                this.activity.commentLoader.likeComment(this.activity.movieId, isLiked);
                CinecismMovieDetailActivityNew.showShortCommentDialog(this.activity, "film_detailpage_banner");
            } else {
                // The isLiked value is kept in the callback so it can be applied once login
                // succeeds.
                LoginHelper.getInstance().startLogin(this.activity, new LikeLoginCallback(this, isLiked), LoginFrom.CINECISM_MOVIE_DETAIL_RECOMMEND, null);
            }
        }
        // Reported on every toggle, even offline or before login; 1 reports "like" and any other
        // value reports "unlike".
        CinecismStatReporter.reportBannerClick(isLiked == 1 ? "like" : "unlike");
    }
}
