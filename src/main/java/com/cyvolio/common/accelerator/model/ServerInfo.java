/*
 * Keep-alive reply; KeepAliveCallback passes its userId to onKeepAlive.
 */
package com.cyvolio.common.accelerator.model;

public final class ServerInfo extends BaseResponse {

    public String serverIp;
    public String serverUrl;
    public String token;
    public String userId;
}
