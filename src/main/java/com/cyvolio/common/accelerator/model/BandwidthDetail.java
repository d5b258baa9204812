package com.cyvolio.common.accelerator.model;

/** The user's broadband line: its operator and region as the accelerator sees them. */
public final class BandwidthDetail {
    public String isp = "";
    public String province = "";

    @Override
    public String toString() {
        return "(isp = " + isp + ", province = " + province + ")";
    }
}
