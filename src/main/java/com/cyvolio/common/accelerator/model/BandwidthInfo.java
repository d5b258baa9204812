/*
 * Bandwidth snapshot with an upgrade flag, current and maximum traffic, and a detail object.
 */
package com.cyvolio.common.accelerator.model;

public final class BandwidthInfo {

    public int canUpgrade = 0;
    public TrafficInfo currentBandwidth = null;
    public TrafficInfo maxBandwidth = null;
    public BandwidthDetail bandwidthDetail = null;


    /**
     * The nested objects are created up front, so readers and toString see empty values rather
     * than null until they are filled.
     */
    public BandwidthInfo() {
        currentBandwidth = new TrafficInfo();
        maxBandwidth = new TrafficInfo();
        bandwidthDetail = new BandwidthDetail();
    }

    @Override
    public String toString() {
        return "mCanUpgrade = " + this.canUpgrade + "\n" +
                "mCurrentBandWidth = " + currentBandwidth + "\n" +
                "mMaxBandWidth = " + maxBandwidth + "\n" +
                "mBandwidthInfo = " + bandwidthDetail;
    }
}
