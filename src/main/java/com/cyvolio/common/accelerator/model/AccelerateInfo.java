/*
 * Accelerate reply: bandwidth figures and a URL that ResultCallback keeps as the server token.
 */
package com.cyvolio.common.accelerator.model;

public final class AccelerateInfo extends BaseResponse {

    public BandwidthInfo bandwidth;
    public String url = "";
}
