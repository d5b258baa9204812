package com.cyvolio.downloadprovider.personal.user.account.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the password pages inside the screen's web view.
 */
final class CustomWebViewClient extends WebViewClient {
    final UserAccountModifyPasswordActivity activity;

    CustomWebViewClient(UserAccountModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            view.loadUrl(url);
            return true;
        }
        return false;
    }
}
