/*
 * Node lookup reply; AccelerateCallback uses its nodeUrl as the keep-alive server address.
 */
package com.cyvolio.common.accelerator.model;

public final class NodeInfo extends BaseResponse {

    public String address;

    public String nodeUrl;
    public String sessionToken;
}
