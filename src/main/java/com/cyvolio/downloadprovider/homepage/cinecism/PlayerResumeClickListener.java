/*
 * Retry listener. When the network is available, it requests the info again and reloads the web
 * page, each only when its own state check passes.
 */
package com.cyvolio.downloadprovider.homepage.cinecism;

import android.text.TextUtils;
import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;

final class PlayerResumeClickListener implements View.OnClickListener {
    final CinecismDetailActivity activity;

    PlayerResumeClickListener(CinecismDetailActivity cinecismDetailActivity) {
        this.activity = cinecismDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable()) {
            // Info is requested again only when the info or user info is missing and loadState is
            // 1, the value the info callback sets when the request fails.
            if ((this.activity.cinecismInfo == null || this.activity.userInfo == null) && this.activity.loadState == 1) {
                CinecismDetailActivity.loadCinecismInfo(this.activity, this.activity.cinecismId);
            }
            if (!TextUtils.isEmpty(this.activity.webUrl) && this.activity.webLoadState == 1 && this.activity.webView != null) {
                this.activity.loadingView.show();
                this.activity.webPageFinished = false;
                this.activity.webView.loadPage(this.activity.webUrl);
                // webLoadState drops from 1 to 0 here, so further clicks do not reload the page
                // again until something sets it back to 1.
                this.activity.webLoadState = 0;
                this.activity.webContentLoaded = false;
            }
        }
    }
}
