package com.cyvolio.downloadprovider.ad.common.adget;

/**
 * The ad statistics of ad.common.report.AdReporter, under the name the ad items of this package use.
 */
public final class AdReporter extends com.cyvolio.downloadprovider.ad.common.report.AdReporter {
    private AdReporter() {
    }
}
