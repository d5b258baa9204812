package com.cyvolio.downloadprovider.ad.common.report;

/**
 * An ad error carried with a cache entry: AdErrorInfo under the name the cache uses.
 */
public class AdError extends AdErrorInfo {
    public AdError(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }

    public static AdError create(int errorCode, String errorMsg) {
        return new AdError(errorCode, errorMsg);
    }
}
