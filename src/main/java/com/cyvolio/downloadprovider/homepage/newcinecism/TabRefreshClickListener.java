/*
 * Retries after a failure. When the network is available it hides the error view and scrolls to
 * the top with a refresh tagged view_tab. Without a network the click does nothing.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import android.view.View;

/**
 * Click listener for the refresh button in failure case.
 */
final class TabRefreshClickListener implements View.OnClickListener {

    final CinecismFragment fragment;

    TabRefreshClickListener(CinecismFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        boolean isNetworkAvailable =
                com.cyvolio.common.androidutil.NetworkUtil.isNetworkAvailable();
        if (isNetworkAvailable) {
            fragment.errorBlankView.setVisibility(View.GONE);
            fragment.scrollToTopAndRefresh(CinecismReport.RefreshType.view_tab);
        }
    }
}
