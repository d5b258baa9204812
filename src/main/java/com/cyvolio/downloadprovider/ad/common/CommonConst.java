package com.cyvolio.downloadprovider.ad.common;

/**
 * Constants shared by the ad code.
 */
public final class CommonConst {
    private CommonConst() {
    }

    /** Which ad system an item comes from: the app's own ad server or an SDK. */
    public enum AD_SYSTEM_TYPE {
        SOURCE_XUNLEI_FLAG,
        SOURCE_BAIDU_FLAG,
        SOURCE_GDT_FLAG
    }
}
