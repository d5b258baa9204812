/*
 * Bandwidth query reply, which StatusCallback passes unchanged to onBandwidthResult.
 */
package com.cyvolio.common.accelerator.model;

public final class BandwidthResult extends BaseResponse {
    public BandwidthInfo info;
}
