package com.cyvolio.downloadprovider.ad.common.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvolio.downloadprovider.web.base.CustomWebViewActivity;

/**
 * The landing page of an ad (or a pushed web page) in the app's own web view; the extras the
 * caller passes (report info, where "back" goes) travel with the intent.
 */
public class WebViewADActivity extends CustomWebViewActivity {

    public static void startWebViewADActivity(Context context, String from, String url, String title, Bundle extra) {
        Intent intent = new Intent(context, WebViewADActivity.class);
        if (extra != null) {
            intent.putExtras(extra);
        }
        intent.putExtra("from", from);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
