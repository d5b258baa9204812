/*
 * Upstream and downstream counters, both zero until set, which toString prints as a pair.
 */
package com.cyvolio.common.accelerator.model;

public final class TrafficInfo {

    public long upstreamKb = 0;
    public long downstreamKb = 0;

    @Override
    public String toString() {
        return "(mUpStream = " + this.upstreamKb + ", " +
                "mDownStream = " + this.downstreamKb + ")";
    }
}
