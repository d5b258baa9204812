package com.cyvolio.downloadprovider.shortvideo.videodetail;

import com.cyvolio.downloadprovider.web.base.core.CustomWebView;

/**
 * While the page's error view shows, the title bar is drawn opaque so that back and the title
 * stay readable over it.
 */
final class WebErrorViewListener implements CustomWebView.ErrorViewVisibilityListener {
    final LongVideoDetailActivity activity;

    WebErrorViewListener(LongVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        activity.errorViewVisible = visible;
        LongVideoDetailActivity.updateTitleBarAlpha(activity, visible ? 1.0f : 0.0f);
    }
}
