/*
 * Tracks whether the home tab's download tips have been closed, keeps the stored flag in a static
 * cache, and notifies an optional callback on close. shouldShowDownloadTips reads the preference
 * once and then answers from the cache; onTipsDismissed writes 1 to both the cache and the
 * preference.
 */
package com.cyvolio.downloadprovider.tips;

import android.app.Activity;
import android.content.Context;

import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.util.prefs.InitPrefs;

public class HomeTabTipsManager {
    private static volatile HomeTabTipsManager sInstance;
    /**
     * -1 means not yet read from prefs, 0 means the tips are still due, and 1 means they were
     * already shown.
     */
    private static int sHadShowTips = -1;
    public TipsCallback callback;

    public interface TipsCallback {
        void onDismissed();
    }

    private HomeTabTipsManager() {
    }

    /**
     * Double-checked locking on the volatile field creates the single instance only once.
     */
    public static HomeTabTipsManager getInstance() {
        if (sInstance == null) {
            synchronized (HomeTabTipsManager.class) {
                if (sInstance == null) {
                    sInstance = new HomeTabTipsManager();
                }
            }
        }
        return sInstance;
    }

    public static boolean shouldShowDownloadTips(Activity activity) {
        // Only the main tab activity can show the tips.
        if (activity instanceof MainTabActivity) {
            if (sHadShowTips == -1) {
                sHadShowTips = InitPrefs.getInt2(activity, "KEY_HAD_SHOW_HOME_TAB_DOWNLOAD_TIPS", 0);
            }
            return sHadShowTips == 0;
        } else {
            return false;
        }
    }

    /**
     * The download tips were shown and closed: they never show again, and whoever waits for them
     * (the float window guide) is told.
     */
    public final void onTipsDismissed(Context context) {
        sHadShowTips = 1;
        InitPrefs.setInt(context, "KEY_HAD_SHOW_HOME_TAB_DOWNLOAD_TIPS", 1);
        TipsCallback tipsCallback = this.callback;
        if (tipsCallback != null) {
            tipsCallback.onDismissed();
        }
    }
}
