/*
 * Retries the visitor request from the error view's action button, but only when a network is up;
 * an offline tap does nothing and the error view stays shown.
 */
package com.cyvolio.downloadprovider.publiser.visitors;

import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;

final class RetryClickListener implements View.OnClickListener {
    final VisitActivity activity;

    RetryClickListener(VisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable()) {
            activity.errorView.setVisibility(View.GONE);
            activity.loadVisitors();
        }
    }
}
