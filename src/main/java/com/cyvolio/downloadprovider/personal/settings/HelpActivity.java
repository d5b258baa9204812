package com.cyvolio.downloadprovider.personal.settings;

import android.content.Context;

import com.cyvolio.downloadprovider.web.base.CustomWebViewActivity;

/**
 * A help or agreement page (local asset or web url) under the app's title bar.
 */
public class HelpActivity extends CustomWebViewActivity {

    public static void start(Context context, String url, String title) {
        CustomWebViewActivity.start(context, "help", url, title, HelpActivity.class);
    }
}
