package com.cyvolio.downloadprovider.ad.common.report;

/**
 * A page view of an ad position (the place was shown, with or without an ad).
 */
public class AdPVReportInfo extends CommonReportInfo {
    public AdPVReportInfo(String positionId) {
        super(positionId);
    }
}
