/*
 * Retry handler for the detail screen's error state. When the network is up it hides the error
 * view, reloads the topic info and refreshes whichever of the hot and latest fragments exist;
 * offline, a tap does nothing.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;

final class FollowClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;
    FollowClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View arg0) {
        if (NetworkUtil.isNetworkAvailable()) {
            activity.hideErrorView();
            activity.loadTopicInfo();
            if (activity.hotFragment != null) {
                activity.hotFragment.refresh();
            }
            if (activity.latestFragment != null) {
                activity.latestFragment.refresh();
            }
        }
    }
}
