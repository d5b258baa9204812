/*
 * Action of the error view's refresh button: it reloads through refreshData only when NetworkUtil
 * reports a network, and does nothing otherwise.
 */
package com.cyvolio.downloadprovider.web.website.fragment;

import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;

final class RetryClickListener implements View.OnClickListener {
    final CollectionAndHistoryFragment fragment;

    RetryClickListener(CollectionAndHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable()) {
            this.fragment.refreshData();
        }
    }
}
