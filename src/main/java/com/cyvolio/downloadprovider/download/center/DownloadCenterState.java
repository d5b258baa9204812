package com.cyvolio.downloadprovider.download.center;

/**
 * State of the download center header: login and VIP, network and the tasks' overall status.
 */
public class DownloadCenterState {
    public boolean isLogin;
    public boolean isVip;
    public boolean isSuperVip;
    public boolean isPlatinumVip;
    public boolean isVipExpiring;
    public boolean hasRenewRewardActivity;
    public boolean hasKuaiNiaoActivity;
    public boolean isDownloading;
    public boolean isLowSpeed;
    public boolean isNetAvailable = true;
    /** "wifi" on Wi-Fi, the mobile generation ("2g", "3g", "4g") otherwise; null when unknown. */
    public String netType;
    /** null while tasks are running. */
    public DownloadTopAreaTaskStatus taskStatus;

    public boolean isMobileNetDownloading() {
        return isDownloading && isNetAvailable && netType != null && !"wifi".equals(netType);
    }
}
