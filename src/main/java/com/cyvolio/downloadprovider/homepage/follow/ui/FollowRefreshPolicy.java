/*
 * Auto-refresh rules for the follow tab, using a 30-minute interval and one preference key for the
 * last refresh time. onRefreshRequested stores the current time, and getLastRefreshTime reads it
 * back, giving 0 before any time has been stored. refreshData reloads recommended groups only for
 * a logged-in user.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui;

import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.homepage.AutoRefreshHelper;
import com.cyvolio.downloadprovider.homepage.follow.FollowPreferences;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

final class FollowRefreshPolicy implements AutoRefreshHelper.AutoRefreshCallback {
    final FollowTabFragment fragment;

    FollowRefreshPolicy(FollowTabFragment followTabFragment) {
        this.fragment = followTabFragment;
    }

    @Override
    public final void refreshData() {
        if (LoginHelper.isLoggedIn()) {
            FollowTabFragment.refreshRecommendGroups(this.fragment);
        }
    }

    @Override
    public final void onRefreshRequested() {
        FollowPreferences preferences = FollowPreferences.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor edit = preferences.prefs.edit();
        edit.putLong("follow_tab_last_refresh_time", currentTimeMillis);
        // apply commits to the in-memory preferences at once and writes to disk in the background.
        edit.apply();
    }

    @Override
    public final int getRefreshIntervalMinutes() {
        return 30;
    }

    @Override
    public final long getLastRefreshTime() {
        return FollowPreferences.getInstance().prefs.getLong("follow_tab_last_refresh_time", 0L);
    }
}
