package com.cyvolio.downloadprovider.homepage.quanzi;

import com.cyvolio.downloadprovider.web.base.core.CustomWebView;

/**
 * When the web view shows its own error view, the page's error screen is shown instead.
 */
final class PostWebErrorListener implements CustomWebView.ErrorViewVisibilityListener {
    final PostDetailActivity activity;

    PostWebErrorListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        if (visible) {
            this.activity.showLoadError(-1);
        }
    }
}
