package com.cyvolio.downloadprovider.web.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.web.base.core.BaseWebViewActivity;
import com.cyvolio.downloadprovider.web.base.core.CustomWebView;

/**
 * A web page with the app's title bar (back and the page title); subclasses add their own JS
 * handlers in initWebView.
 */
public class CustomWebViewActivity extends BaseWebViewActivity {
    public CustomWebView customWebView;
    protected TextView titleView;

    public static void start(Context context, String from, String url, String title, Class<? extends CustomWebViewActivity> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("from", from);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_custom_webview);
        titleView = (TextView) findViewById(R.id.tv_web_title);
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        findViewById(R.id.iv_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        customWebView = (CustomWebView) findViewById(R.id.custom_webview);
        webView = customWebView;
        initWebView();
    }

    public void initWebView() {
        customWebView.setWebChromeClient(webChromeClient);
    }
}
