package com.cyvolio.downloadprovider.search.util;

import android.app.Activity;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.search.ui.search.SearchOperateActivity;

public abstract class SearchNavigator {
    /**
     * Opens the search page with the search slide animation.
     */
    public static void startSearchWithAnimation(Activity activity,
            String keyword) {
        // Passes an empty source value, unlike startSearch, which passes the caller's stFr.
        SearchOperateActivity.start(activity, keyword, "");
        // The animation pair has to come right after start() to apply to this launch.
        activity.overridePendingTransition(R.anim.search_activity_in,
                R.anim.search_activity_out);
    }

    /**
     * Opens the search page without a transition animation.
     */
    public static void startSearch(Activity activity, String keyword,
            String stFr) {
        SearchOperateActivity.start(activity, keyword, stFr);
        // Zero for both resources turns off the default window transition.
        activity.overridePendingTransition(0, 0);
    }
}
