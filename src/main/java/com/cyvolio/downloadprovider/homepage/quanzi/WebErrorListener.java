/*
 * When the web view shows its own error view, switches the circle page into its error state. The
 * code -1 is never 404, so with network up the error type stays as it was.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import com.cyvolio.downloadprovider.web.base.core.CustomWebView;

final class WebErrorListener implements CustomWebView.ErrorViewVisibilityListener {
    final CircleDetailActivity activity;

    WebErrorListener(CircleDetailActivity circleDetailActivity) {
        this.activity = circleDetailActivity;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        if (visible) {
            this.activity.showLoadError(-1);
        }
    }
}
