package com.cyvolio.downloadprovider.shortvideo.videodetail;

import com.cyvolio.downloadprovider.homepage.SwipeGestureDetector;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.web.base.core.CustomWebView;

/**
 * A swipe to the right closes the page; a swipe to the left goes forward in the page's history.
 */
final class SlideStateListener implements SwipeGestureDetector.SwipeListener {
    final LongVideoDetailActivity activity;

    SlideStateListener(LongVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSwipeRight() {
        activity.finish();
    }

    @Override
    public final void onSwipeLeft() {
        CustomWebView page = (CustomWebView) activity.findViewById(R.id.webView);
        if (page != null && page.getWebView().canGoForward()) {
            page.getWebView().goForward();
        }
    }
}
