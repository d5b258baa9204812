package com.cyvolio.downloadprovider.ad.recommend.report;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.downloadlist.report.BaseADReportItem;

/**
 * The user closed a recommend ad of a tab: its feedback is reported.
 */
public class RecommendAdCloseReport extends BaseADReportItem {
    private final int tabIndex;

    public RecommendAdCloseReport(AdItem2 ad, int tabIndex) {
        super(ad);
        this.tabIndex = tabIndex;
    }

    @Override
    public int getType() {
        return tabIndex;
    }

    @Override
    public boolean needsReport() {
        return false;
    }

    @Override
    public void report() {
        if (ad != null) {
            ad.reportFeedback();
        }
    }
}
