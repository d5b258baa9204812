package com.cyvolio.downloadprovider.web.base.core;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The app's chrome client: it passes the load progress and page title on to the web view holder.
 */
public class BaseWebChromeClient extends WebChromeClient {
    CustomWebView owner;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (owner != null) {
            owner.onProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (owner != null) {
            owner.onTitle(title);
        }
    }
}
