package com.cyvolio.downloadprovider.ad.common.net;

/**
 * The request timing of ad.common.stat.AdRequestStat under the package name these callers use.
 */
public final class AdRequestStat {
    private AdRequestStat() {
    }

    public static class AdReportListener extends com.cyvolio.downloadprovider.ad.common.stat.AdRequestStat.AdReportListener {
    }
}
