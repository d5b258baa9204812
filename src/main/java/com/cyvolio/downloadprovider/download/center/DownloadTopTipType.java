package com.cyvolio.downloadprovider.download.center;

/**
 * The tip shown under the download center's speed header.
 */
public enum DownloadTopTipType {
    NONE,
    MOBILE_NET_DOWNLOADING,
    COOPERATION_SPACE,
    KUAINIAO_TIP_NORMAL,
    KUAINIAO_TIP_VIP,
    SUPER_VIP_SPEEDUP,
    PLATINUM_VIP_SPEEDUP,
    SPEEDUP,
    FREETRIAL_TIP,
    OPEN_VIP_LOW_SPEED,
    OPEN_VIP
}
