package com.cyvolio.downloadprovider.ad.common.stat;

import java.util.Map;

/**
 * Timing of ad requests for their reports.
 */
public final class AdRequestStat {
    private AdRequestStat() {
    }

    /** Measures one request: started at startTime, the cost is put into its report. */
    public static class AdReportListener {
        public long startTime = System.currentTimeMillis();
        public long costTime;

        /** Fixes the cost of the request at the moment its report is prepared. */
        public void prepareReport() {
            costTime = System.currentTimeMillis() - startTime;
        }

        public void fill(Map<String, String> params) {
            params.put("cost_time", String.valueOf(costTime));
        }
    }
}
