/*
 * WebView client for the fragment that never intercepts navigation.
 */
package com.cyvolio.downloadprovider.kuainiao;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class KuaiNiaoWebViewClient extends WebViewClient {
    final KuaiNiaoFragment fragment;

    KuaiNiaoWebViewClient(KuaiNiaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, WebResourceRequest request) {
        // Returning false lets the WebView load every requested URL itself rather than handing it
        // to the app.
        return false;
    }
}
