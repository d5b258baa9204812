package com.cyvolio.downloadprovider.ad.home;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.report.ReportManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Click reports of the ads shown in the home feed and the video detail pages.
 */
public final class HomeAdReporter {
    private HomeAdReporter() {
    }

    /** An ad was clicked at the given place ("video_detail_button", ...). */
    public static void reportAdClick(AdItem2 ad, String clickId) {
        Map<String, String> params = ad == null ? new HashMap<String, String>() : ad.getReportInfo().getReportParams();
        params.put("clickid", clickId == null ? "" : clickId);
        ReportManager.report("adv_home_click", params);
    }

    public static void reportClickEvent(String positionId, String adSource) {
        Map<String, String> params = new HashMap<>();
        params.put("position_id", positionId == null ? "" : positionId);
        params.put("ad_source", adSource == null ? "" : adSource);
        ReportManager.report("adv_click_event", params);
    }
}
