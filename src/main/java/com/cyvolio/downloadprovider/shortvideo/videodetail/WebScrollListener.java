package com.cyvolio.downloadprovider.shortvideo.videodetail;

import com.cyvolio.downloadprovider.web.base.core.CustomWebView;

/**
 * Fades the title bar in as the page scrolls down over fadeDistance (unless the error view shows,
 * which keeps it opaque).
 */
final class WebScrollListener implements CustomWebView.OnScrollChangedListener {
    final LongVideoDetailActivity activity;

    WebScrollListener(LongVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        if (activity.errorViewVisible) {
            return;
        }
        float alpha = activity.fadeDistance <= 0 ? 1.0f : Math.min(1.0f, Math.max(0, top) / (float) activity.fadeDistance);
        LongVideoDetailActivity.updateTitleBarAlpha(activity, alpha);
    }
}
