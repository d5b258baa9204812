package com.cyvolio.downloadprovider.ad.recommend;

import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.config.AppConfigManager;

import org.json.JSONObject;

/**
 * Whether a download-center tab loads recommend ads: it has a recommend position, ads are enabled
 * and the ad config's "recommend_ad_switch" (on when absent) is on.
 */
public final class RecommendAdChecker {

    private RecommendAdChecker() {
    }

    public static boolean hasAdPosition(int tabIndex) {
        if (RecommendADConst.RecommendSSPAdMapping.getThunderAdInfos(tabIndex).isEmpty()
                || !AppConfig.getInstance().adConfig.isAdEnabled()) {
            return false;
        }
        JSONObject json = AppConfigManager.getInstance().adConfig.json;
        return json == null || json.optBoolean("recommend_ad_switch", true);
    }
}
