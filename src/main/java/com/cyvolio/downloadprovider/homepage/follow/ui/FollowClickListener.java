/*
 * Click handler that reloads recommended groups only when the network is available; with no
 * network the click does nothing.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui;

import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;

final class FollowClickListener implements View.OnClickListener {
    final FollowTabFragment fragment;

    FollowClickListener(FollowTabFragment followTabFragment) {
        this.fragment = followTabFragment;
    }

    @Override
    public final void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable()) {
            // 8 is View.GONE, so the tip no longer takes layout space.
            this.fragment.tipView.setVisibility(8);
            FollowTabFragment.refreshRecommendGroups(this.fragment);
        }
    }
}
