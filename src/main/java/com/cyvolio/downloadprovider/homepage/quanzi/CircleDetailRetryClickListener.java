/*
 * Retries loading the circle detail page when the user taps retry.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import android.text.TextUtils;
import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;

final class CircleDetailRetryClickListener implements View.OnClickListener {
    final CircleDetailActivity activity;

    CircleDetailRetryClickListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With no network, the tap does nothing.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        // Reloads only when a URL was loaded before, loadState is 1 and the WebView exists. It
        // shows the loading view and clears both readiness flags, so the next page finish and
        // hide-loading call are honoured again.
        if (!TextUtils.isEmpty(this.activity.loadedUrl) && this.activity.loadState == 1 && this.activity.webView != null) {
            this.activity.loadingView.show();
            this.activity.loadFinished = false;
            this.activity.webView.loadPage(this.activity.loadedUrl);
            this.activity.loadState = 0;
            this.activity.jsLoadingHidden = false;
        }
    }
}
