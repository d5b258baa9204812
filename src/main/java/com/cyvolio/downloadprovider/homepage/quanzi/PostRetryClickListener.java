package com.cyvolio.downloadprovider.homepage.quanzi;

import android.text.TextUtils;
import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;

/**
 * "Retry" on the error screen: when online and a page failed, loads the page and the post info again.
 */
final class PostRetryClickListener implements View.OnClickListener {
    final PostDetailActivity activity;

    PostRetryClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!NetworkUtil.isNetworkAvailable() || TextUtils.isEmpty(this.activity.loadedUrl) || this.activity.loadState != 1) {
            return;
        }
        this.activity.errorView.setVisibility(View.GONE);
        this.activity.loadState = 0;
        this.activity.jsLoadingHidden = false;
        this.activity.loadFinished = false;
        this.activity.webView.loadPage(this.activity.loadedUrl);
        this.activity.requestPost(this.activity.circleId, this.activity.postId);
    }
}
