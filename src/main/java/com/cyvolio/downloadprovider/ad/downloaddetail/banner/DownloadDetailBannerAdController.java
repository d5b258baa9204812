package com.cyvolio.downloadprovider.ad.downloaddetail.banner;

import android.view.View;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

/**
 * The banner ad of the download details page: what the banner shows and does on a click, and the
 * click report.
 */
public class DownloadDetailBannerAdController {
    /** The banner's content: its title, image and what a click does. */
    public static class BannerInfo {
        public String title;
        public String imageUrl;
        public View.OnClickListener clickListener;
    }

    public final BannerInfo bannerInfo = new BannerInfo();

    /** Reports a click on the banner before its click action runs. */
    public void onAdClick(View.OnClickListener clickListener) {
        StatEvent event = StatEventFactory.createEvent("android_advertise", "adv_download_detail_banner_click");
        event.add("title", bannerInfo.title);
        StatReporter.report(event);
    }
}
