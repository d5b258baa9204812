package com.cyvolio.downloadprovider.ad.shortmoviedetail;

import android.view.View;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.report.ReportManager;

import java.util.Map;

/**
 * The ad shown in the short-movie detail player: which ad, in which mode (0: the player's own ad
 * button), and the page's own click handler to forward clicks to.
 */
public final class ShortMovieDetailPlayerAdController {
    public final AdItem2 ad;
    public final int adMode;
    public View.OnClickListener clickListener;

    public ShortMovieDetailPlayerAdController(AdItem2 ad, int adMode) {
        this.ad = ad;
        this.adMode = adMode;
    }

    /** Reports an event of the player ad with the ad's report parameters. */
    public void reportEvent(String event) {
        Map<String, String> params = ad.getReportInfo().getReportParams();
        ReportManager.report(event, params);
    }
}
