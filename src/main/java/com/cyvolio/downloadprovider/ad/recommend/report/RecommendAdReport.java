package com.cyvolio.downloadprovider.ad.recommend.report;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.downloadlist.report.BaseADReportItem;

/**
 * Show report of one recommend ad of a tab. The report helper keeps one per item id and page
 * (page = tab + 1, so the tabs -1, 0 and 1 are pages 0, 1 and 2).
 */
public class RecommendAdReport extends BaseADReportItem {
    public final int tabIndex;
    public final int pageIndex;
    public final int itemId;

    public RecommendAdReport(AdItem2 ad, int tabIndex, int itemId) {
        super(ad);
        this.tabIndex = tabIndex;
        this.pageIndex = tabIndex + 1;
        this.itemId = itemId;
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
            ad.reportShow();
        }
    }
}
