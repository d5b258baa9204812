package com.cyvolio.downloadprovider.ad.common.monitor;

import com.cyvolio.downloadprovider.ad.common.stat.AdRequestStat;

/**
 * Timing of ad-cache requests.
 */
public final class RequestMonitor {
    private RequestMonitor() {
    }

    public static Record start() {
        return new Record();
    }

    /** One request: started when made, ended when answered; the cost goes into its report. */
    public static final class Record extends AdRequestStat.AdReportListener {
        public void end() {
            prepareReport();
        }
    }
}
