package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.text.TextUtils;
import android.webkit.WebView;

import com.cyvolio.downloadprovider.web.base.core.BaseWebChromeClient;

/**
 * Shows the page's own title when the page was opened without one.
 */
final class WebChromeHandler extends BaseWebChromeClient {
    final LongVideoDetailActivity activity;

    WebChromeHandler(LongVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (TextUtils.isEmpty(activity.title) && !TextUtils.isEmpty(title)) {
            activity.titleText.setText(title);
        }
    }
}
