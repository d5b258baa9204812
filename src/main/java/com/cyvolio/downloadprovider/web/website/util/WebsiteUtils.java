package com.cyvolio.downloadprovider.web.website.util;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.config.SiteFilterConfig;
import com.cyvolio.downloadprovider.web.website.model.CollectWebsite;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules shared by the website lists.
 */
public final class WebsiteUtils {
    private WebsiteUtils() {
    }

    /**
     * Leaves out favourites whose title holds a blocked keyword (the same rule the history uses).
     */
    public static List<CollectWebsite> filterCollects(List<CollectWebsite> websites) {
        List<String> blocked = SiteFilterConfig.getInstance().getBlockedKeywords();
        if (blocked == null || blocked.isEmpty()) {
            return websites;
        }
        List<CollectWebsite> result = new ArrayList<>();
        for (CollectWebsite website : websites) {
            boolean hidden = false;
            for (String keyword : blocked) {
                if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(website.title) && website.title.contains(keyword)) {
                    hidden = true;
                    break;
                }
            }
            if (!hidden) {
                result.add(website);
            }
        }
        return result;
    }
}
