package com.cyvolio.downloadprovider.web.base.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.app.BaseActivity;

/**
 * A screen around one CustomWebView: it reads url, title and from from the intent, lets the
 * subclass build its views, loads the page and sends back presses to the page history first.
 */
public class BaseWebViewActivity extends BaseActivity {
    protected CustomWebView webView;
    protected BaseWebChromeClient webChromeClient = new BaseWebChromeClient();
    protected String url;
    protected String title;
    protected String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        initViews();
        loadPage();
    }

    public void handleIntent(Intent intent) {
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        from = intent.getStringExtra("from");
    }

    /** Sets the content view and webView; by default the page fills the screen. */
    public void initViews() {
        webView = new CustomWebView(this);
        webView.setWebChromeClient(webChromeClient);
        setContentView(webView);
    }

    public void loadPage() {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadPage(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
