/*
 * Reports a list of tracking URLs: each URL is first recorded, then either sent with a request
 * whose ReportResultCallback handles the outcome, or recorded with an error code that says why it
 * was not sent.
 */
package com.cyvolio.downloadprovider.ad.common.adget;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;
import com.cyvolio.downloadprovider.ad.common.report.CommonReportInfo;
import com.cyvolio.downloadprovider.ad.common.report.ReportRequestSender;
import com.cyvolio.downloadprovider.ad.common.report.ReportResultCallback;
import com.cyvolio.downloadprovider.ad.common.report.UrlReportRecorder;

import java.util.List;

public final class AdUrlReporter {
    public static void reportUrls(CommonReportInfo commonReportInfo, @Nullable List<String> list) {
        // A null or empty list still produces one record, for an empty URL with error -1000.
        if (CollectionUtils.isEmpty(list)) {
            UrlReportRecorder.reportUrl(commonReportInfo, "");
            UrlReportRecorder.reportUrlError(commonReportInfo, "", AdErrorInfo.create(-1000, "urls empty"));
            return;
        }
        // Counts every URL among the first fifteen, empty ones and ones skipped for lack of
        // network included, so 20 URLs give 15 handled and 5 over-count errors.
        int i = 0;
        for (String str : list) {
            // only the first 15 urls are requested, the rest are reported as errors
            if (i >= 15) {
                UrlReportRecorder.reportUrl(commonReportInfo, str);
                UrlReportRecorder.reportUrlError(commonReportInfo, str, AdErrorInfo.create(-1002, "urls over count"));
            } else {
                UrlReportRecorder.reportUrl(commonReportInfo, str);
                if (TextUtils.isEmpty(str)) {
                    UrlReportRecorder.reportUrlError(commonReportInfo, str, AdErrorInfo.create(-1001, "url empty"));
                } else if (!NetworkUtil.isNetworkAvailable()) {
                    UrlReportRecorder.reportUrlError(commonReportInfo, str, AdErrorInfo.create(-1003, "network unavailable"));
                } else {
                    ReportResultCallback reportResultCallback = new ReportResultCallback(commonReportInfo, str);
                    // URLs containing this substring are sent as UserAgentStringRequest and all
                    // others as ApiReportRequest; both report through the same callback.
                    if (str.contains("ads.example")) {
                        ReportRequestSender.send(new ReportRequestSender.UserAgentStringRequest(str, new ReportRequestSender.ReportResponseListener(reportResultCallback), new ReportRequestSender.ReportErrorListener(reportResultCallback)));
                    } else {
                        ReportRequestSender.send(new ReportRequestSender.ApiReportRequest(str, new ReportRequestSender.ReportResponseListener(reportResultCallback), new ReportRequestSender.ReportErrorListener(reportResultCallback)));
                    }
                }
                i++;
            }
        }
    }
}
