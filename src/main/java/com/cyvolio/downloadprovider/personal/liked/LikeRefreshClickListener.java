/*
 * Retries a failed first-page load of the liked-content screen when the user taps refresh.
 */
package com.cyvolio.downloadprovider.personal.liked;

import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;

/**
 * 点赞数据页面点击刷新的回调
 */

final class LikeRefreshClickListener implements View.OnClickListener {

    final LikeContentActivity activity;

    LikeRefreshClickListener(LikeContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Without a network the tap does nothing, so failure states stay as they are.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        // State 1 means failure. The video tab is retried first, and one click reloads at most one
        // tab, even when both failed.
        if (activity.shortVideoLoadState == 1
                && activity.shortVideoFragment != null) {
            activity.shortVideoFragment.reloadFirstPage();
        } else if (activity.cinecismLoadState == 1
                && activity.cinecismFragment != null) {
            activity.cinecismFragment.reloadFirstPage();
        }
    }

}
