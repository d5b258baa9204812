package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.homepage.AutoRefreshHelper;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.CacheStore;

/**
 * Supplies the stored refresh time and the refresh interval used for
 * automatic refreshes of {@link CinecismFragment}.
 */
final class RefreshTimeProvider
        implements AutoRefreshHelper.AutoRefreshCallback {

    final CinecismFragment fragment;

    RefreshTimeProvider(CinecismFragment tab) {
        fragment = tab;
    }

    @Override
    public final int getRefreshIntervalMinutes() {
        // The interval comes from app config and is in minutes, whereas the stored time is in
        // milliseconds.
        return AppConfig.getInstance().config.getRefreshInterval();
    }

    /**
     * Get last refresh time from the cache
     * @return last refresh timestamp, in unit of milliseconds.
     */
    @Override
    public final long getLastRefreshTime() {
        // Returns 0 if no refresh has been stored yet, so the first check treats the data as long
        // overdue.
        return CacheStore.getInstance().preferences.getLong("CinecismLastRefreshTime", 0);
    }

    /**
     * Stores the current time as the last refresh time.
     */
    @Override
    public final void onRefreshRequested() {
        // Stores the time when a refresh is requested, not when it completes, so a failed refresh
        // still resets the interval.
        CacheStore.getInstance().preferences.edit().putLong("CinecismLastRefreshTime", System.currentTimeMillis()).apply();
    }

    /**
     * Refreshes the fragment automatically.
     */
    @Override
    public final void refreshData() {
            // An automatic refresh is tagged auto_refresh, and LoadMoreListener.onRefresh treats
            // that type as needing a preload.
            fragment.scrollToTopAndRefresh(CinecismReport.RefreshType.auto_refresh);
    }
}
