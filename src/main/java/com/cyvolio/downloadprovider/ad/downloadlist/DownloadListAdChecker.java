package com.cyvolio.downloadprovider.ad.downloadlist;

import com.cyvolio.downloadprovider.ad.downloadcenter.AdIndexMapper;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.config.AppConfigManager;

import org.json.JSONObject;

/**
 * Whether the download-list ads are on for a tab, and the keys the list ads and their reports are
 * known by.
 */
public final class DownloadListAdChecker {

    private DownloadListAdChecker() {
    }

    /** The key of a tab's ads: "download_list_ad_<tab>". */
    public static String getAdKey(int tabIndex) {
        return "download_list_ad_" + tabIndex;
    }

    /** The key of one ad slot: its tab's key and its position. */
    public static String getAdKey(ListItemADClient.ItemInfo info) {
        return getAdKey(info.getType()) + "_" + info.getStatus();
    }

    /** The tab has an ad position at all. */
    public static boolean hasAdPosition(int tabIndex) {
        return DownloadListADConst.DownloadListSSPAdMapping.getThunderAdInfo(tabIndex) != null;
    }

    /**
     * On when the tab has a position, ads are enabled and the ad config's "download_list_ad_switch"
     * (on when absent) is on.
     */
    public static boolean isSwitchOn(int tabIndex) {
        if (!hasAdPosition(tabIndex) || !AppConfig.getInstance().adConfig.isAdEnabled()) {
            return false;
        }
        JSONObject json = AppConfigManager.getInstance().adConfig.json;
        return json == null || json.optBoolean("download_list_ad_switch", true);
    }

    /** The tab name of the reports, from the host list's page index. */
    public static String getTabKey(int pageIndex) {
        switch (AdIndexMapper.getIndex(pageIndex)) {
            case 0:
                return "downloading";
            case 1:
                return "finished";
            default:
                return "all";
        }
    }
}
