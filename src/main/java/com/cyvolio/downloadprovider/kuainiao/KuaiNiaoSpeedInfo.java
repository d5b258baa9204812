package com.cyvolio.downloadprovider.kuainiao;

/**
 * The KuaiNiao bandwidth as shown to the user: the speed reached now and the most the line gives,
 * both formatted; null when unknown.
 */
public final class KuaiNiaoSpeedInfo {
    public String upgradeSpeed;
    public String maxSpeed;
}
