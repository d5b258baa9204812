/*
 * Reloads HistoryPublishItemFragment on click only when the network is available. Without a
 * network the click does nothing.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;

final class PublishClickListener implements View.OnClickListener {
    final HistoryPublishItemFragment fragment;

    PublishClickListener(HistoryPublishItemFragment historyPublishItemFragment) {
        this.fragment = historyPublishItemFragment;
    }

    @Override
    public final void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable()) {
            this.fragment.reload();
        }
    }
}
