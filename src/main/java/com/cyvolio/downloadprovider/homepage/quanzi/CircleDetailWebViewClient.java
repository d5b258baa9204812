/*
 * Tracks page loading for the circle detail WebView and updates the activity's load state. Link
 * navigation stays inside the same WebView. When a page finishes, an offline device gets the error
 * view. Otherwise, unless an error already ended the load, loadState becomes 2 and the page is
 * revealed with a light status bar. A reported error stops loading, sets loadFinished and shows
 * the error view.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvolio.common.R;
import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.downloadprovider.util.StatusBarUtil;

final class CircleDetailWebViewClient extends WebViewClient {
    final CircleDetailActivity activity;

    CircleDetailWebViewClient(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Loading the URL here and returning true keeps every link in this WebView instead of
        // handing it to another app.
        webView.loadUrl(str);
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        String tag = CircleDetailActivity.TAG;
        if (!NetworkUtil.isNetworkAvailable()) {
            this.activity.showLoadError(-1);
        } else if (!this.activity.loadFinished) {
            this.activity.loadState = 2;
            CircleDetailActivity.showWebViewIfReady(this.activity);
            CircleDetailActivity.hideLoadingIfReady(this.activity);
            StatusBarUtil.setLightStatusBar(this.activity);
            this.activity.backButton.setImageResource(R.drawable.common_back_selector);
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        String tag = CircleDetailActivity.TAG;
        // Loading is stopped and loadFinished set before the error view shows, so the onPageFinished
        // that follows does not show the WebView.
        webView.stopLoading();
        this.activity.loadFinished = true;
        this.activity.showLoadError(errorCode);
    }
}
