/*
 * Handles a tap on a banner page by opening the screen that matches the banner's type string, then
 * reporting the click. The banner itself arrives as the click's Object argument and must be a
 * CinecismBannerInfo. The holder given at construction supplies only the current page index, which
 * BannerPageChangeListener keeps up to date.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.cinecism.CinecismDetailActivity;
import com.cyvolio.downloadprovider.homepage.cinecism.data.CinecismInfo;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismMovieDetailActivityNew;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismReport;
import com.cyvolio.downloadprovider.homepage.newcinecism.ViewItemCallback;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismBannerInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity;
import com.cyvolio.downloadprovider.web.WebLauncher;

final class BannerClickListener implements ViewItemCallback {
    final BannerHolder holder;

    BannerClickListener(BannerHolder bannerHolder) {
        this.holder = bannerHolder;
    }

    @Override
    public final void onViewItemClick(View view, Object obj) {
        // The cast throws ClassCastException for any other payload, and a null payload fails on
        // the read of type just below.
        CinecismBannerInfo cinecismBannerInfo = (CinecismBannerInfo) obj;
        String str = BannerHolder.TAG;
        String str2 = cinecismBannerInfo.type;
        // The banner's target field is read as a review id, a video id, a movie id or a URL,
        // depending on the type. An unknown or null type opens nothing but is still reported
        // below.
        if ("cinecism".equals(str2)) {
            CinecismInfo cinecismInfo = new CinecismInfo();
            cinecismInfo.id = cinecismBannerInfo.target;
            CinecismDetailActivity.start(view.getContext(), "filmlib_tab_banner", cinecismInfo, null, false);
        } else if ("short_video".equals(str2)) {
            ShortMovieDetailActivity.ShortMovieParams shortMovieParams = new ShortMovieDetailActivity.ShortMovieParams();
            shortMovieParams.videoId = cinecismBannerInfo.target;
            shortMovieParams.from = ShortMovieDetailActivity.From.HOMEPAGE_CINECISM_TAB_BANNER;
            ShortMovieDetailActivity.start(view.getContext(), shortMovieParams);
        } else if ("movie".equals(str2)) {
            CinecismMovieDetailActivityNew.startWithName(view.getContext(), "film_detailpage_banner", cinecismBannerInfo.target, cinecismBannerInfo.title);
        } else if ("link".equals(str2)) {
            WebLauncher.getInstance();
            WebLauncher.openWebPage(view.getContext(), cinecismBannerInfo.target, null, "CinecismBanner");
        }
        // Runs for every type. The report uses the page index held by the holder, not the position
        // of the tapped view.
        CinecismReport.reportBannerClick(cinecismBannerInfo, "pic", this.holder.currentPosition);
    }
}
