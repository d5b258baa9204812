package com.cyvolio.common.accelerator.model;

public final class TrafficInfo {

    /**
     * Both counters start at zero and are printed as a pair.
     */
    public long upStream = 0;
    public long downStream = 0;

    @Override
    public String toString() {
        return "(mUpStream = " + this.upStream + ", " +
                "mDownStream = " + this.downStream + ")";
    }
}
