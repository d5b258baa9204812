package com.cyvolio.downloadprovider.shortvideo.videodetail;

import com.cyvolio.downloadprovider.web.base.core.CustomWebView;

/**
 * Keeps whether the page's progress bar shows.
 */
final class WebProgressListener implements CustomWebView.ProgressVisibilityListener {
    final LongVideoDetailActivity activity;

    WebProgressListener(LongVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        activity.progressVisible = visible;
    }
}
