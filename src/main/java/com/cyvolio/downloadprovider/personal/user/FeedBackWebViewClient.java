/*
 * Chrome client for the feedback WebView that intercepts requests for a new window. It opens the
 * link under the user's touch in the app's browser, tagged as coming from the feedback page. The
 * decision about the window itself is then left to BaseWebChromeClient.
 */
package com.cyvolio.downloadprovider.personal.user;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.cyvolio.downloadprovider.web.WebLauncher;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.base.core.BaseWebChromeClient;

final class FeedBackWebViewClient extends BaseWebChromeClient {
    final FeedBackActivity activity;

    FeedBackWebViewClient(final FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog,
            boolean isUserGesture, Message resultMsg) {
        // The hit-test extra can be null or empty when nothing linkable was hit, and
        // TextUtils.isEmpty covers both cases by skipping the launch.
        String url = view.getHitTestResult().getExtra();
        if (!TextUtils.isEmpty(url)) {
            Context context = view.getContext();
            // The browser is launched with this context, so WebViews hosted outside
            // FeedBackActivity skip it.
            if (context instanceof FeedBackActivity) {
                WebLauncher.getInstance().openBrowser(context,
                        44, url, BrowserFrom.FEEDBACK_PAGE);
            }
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }
}
