package com.cyvolio.downloadprovider.ad.common.report;

import java.util.Map;

/**
 * Reports each tracking URL of an ad as it is sent, and the ones that could not be sent.
 */
public final class UrlReportRecorder {
    private UrlReportRecorder() {
    }

    public static void reportUrl(CommonReportInfo info, String url) {
        Map<String, String> params = info == null ? new java.util.HashMap<String, String>() : info.getReportParams();
        params.put("url", url == null ? "" : url);
        ReportManager.report("adv_report_request", params);
    }

    public static void reportUrlError(CommonReportInfo info, String url, AdErrorInfo error) {
        AdReporter.reportFailure(info, url, error);
    }
}
