package com.cyvolio.vip.speed;

/**
 * Who the speed-up SDK speaks for: the app's name, id and version and the device's peer id; the
 * requests carry them as client name, channel and client version.
 */
public final class SpeedSdkConfig {
    public final String appName;
    public final String appId;
    public final String appVersion;
    public final String peerId;
    public final String clientName;
    public final String clientVersion;
    public final String channel;

    public SpeedSdkConfig(String appName, String appId, String appVersion, String peerId) {
        this.appName = appName;
        this.appId = appId;
        this.appVersion = appVersion;
        this.peerId = peerId;
        this.clientName = appName;
        this.clientVersion = appVersion;
        this.channel = appId;
    }
}
