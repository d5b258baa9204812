/*
 * Upgrade reply carrying the new bandwidth figures, which ServerCallback passes on.
 */
package com.cyvolio.common.accelerator.model;

public final class UpgradeInfo extends BaseResponse {
    public BandwidthInfo info;
}
