package com.cyvolio.downloadprovider.kuainiao;

/**
 * Told the result of a broadband speed test: the measured speed, or why there is none.
 */
public interface KNListener {
    void onQuerySucceeded();

    /** The downloads' speed, in bits per second. */
    void onSpeedMeasured(int bps);

    void onQueryFailed();

    void onQueryAborted();

    /** No download runs, so nothing can be measured. */
    void onQueryRejected();

    /** The trial information should be asked for now. */
    void onTryInfoQuery();
}
