package com.cyvolio.downloadprovider.ad.common.close;

/**
 * Why an ad was closed ("manual": the user closed it), handed to the ad's close report.
 */
public class CloseReason {
    public final String reason;

    public CloseReason(String reason) {
        this.reason = reason == null ? "" : reason;
    }

    @Override
    public String toString() {
        return reason;
    }
}
