package com.cyvolio.downloadprovider.ad.downloadlist;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;

/**
 * Constants of the download-list ads.
 */
public final class DownloadListADConst {

    /** The ad position (SSP slot) of each download-list tab: -1 all, 0 unfinished, 1 finished. */
    public static final class DownloadListSSPAdMapping {
        /** null for a tab with no position. */
        public static ADConst.THUNDER_AD_INFO getThunderAdInfo(int tabIndex) {
            switch (tabIndex) {
                case -1:
                    return ADConst.THUNDER_AD_INFO.DOWNLOAD_LIST_ALL;
                case 0:
                    return ADConst.THUNDER_AD_INFO.DOWNLOAD_LIST_DOWNLOADING;
                case 1:
                    return ADConst.THUNDER_AD_INFO.DOWNLOAD_LIST_FINISHED;
                default:
                    return null;
            }
        }
    }
}
