package com.cyvolio.downloadprovider.homepage.quanzi;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvolio.common.androidutil.NetworkUtil;

/**
 * Drives the loading and error state of PostDetailActivity from WebView events.
 */
final class PostWebViewClient extends WebViewClient {
    final PostDetailActivity activity;

    PostWebViewClient(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // A page may report finished while offline; this is treated as an error with code -1.
        if (!NetworkUtil.isNetworkAvailable()) {
            this.activity.showLoadError(-1);
        } else if (!this.activity.loadFinished) {
            this.activity.loadState = 2;
            this.activity.loadFinished = true;
            PostDetailActivity.showWebViewIfReady(this.activity);
            PostDetailActivity.hideLoadingIfReady(this.activity);
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        webView.stopLoading();
        this.activity.loadFinished = true;
        this.activity.showLoadError(errorCode);
    }
}
