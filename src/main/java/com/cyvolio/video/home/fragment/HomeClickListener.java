/*
 * Retry click handler that hides the history bar, asks the fragment to check the network and
 * reload, then shows the loading state and starts the refresh view.
 */
package com.cyvolio.video.home.fragment;

import android.view.View;

final class HomeClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.hideHistoryBar();
        fragment.checkNetworkAndLoad();
        fragment.statusView.showLoading();
        fragment.refreshView.startRefresh();
    }
}
