/*
 * Click handler that reloads the history fragment. It calls refresh only when NetworkUtil reports
 * an available network, so clicks made while offline do nothing.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;

final class ReloadClickListener implements View.OnClickListener {
    final HistoryDynamicItemFragment fragment;

    ReloadClickListener(HistoryDynamicItemFragment historyDynamicItemFragment) {
        this.fragment = historyDynamicItemFragment;
    }

    @Override
    public final void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable()) {
            this.fragment.refresh();
        }
    }
}
