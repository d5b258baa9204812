/*
 * Deep-link action for the /webview path. It opens the url query parameter in WebViewADActivity
 * with an optional title and a back-handling extra, then reports the launch as type other.
 */
package com.cyvolio.downloadprovider.launch.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.ad.common.browser.WebViewADActivity;
import com.cyvolio.downloadprovider.launch.report.LaunchStatReporter;
import com.cyvolio.downloadprovider.launch.uri.LaunchUriUtils;

final class WebViewDispatch extends DispatchAction {
    @Override
    protected final boolean matches(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        // The && short-circuit keeps getPath from running on a URI that isXunleiAppUri rejects.
        if (!(LaunchUriUtils.isXunleiAppUri(uri) && "/webview".equals(uri.getPath()))) {
            return false;
        }
        return true;
    }

    @Override
    protected final void execute(Context context, Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            String url = uri.getQueryParameter("url");
            // title may be null when absent. Only url is required.
            String title = uri.getQueryParameter("title");
            String from = LaunchUriUtils.getFrom(uri);
            // An empty or missing url skips both the navigation and the reporting.
            if (!TextUtils.isEmpty(url)) {
                Bundle extra = new Bundle();
                // The key_back extra marks the page as opened from this entry point, so
                // WebViewADActivity gets this value with every launch made here.
                extra.putString("key_back", "back_push_web_view");
                WebViewADActivity.startWebViewADActivity(context, from, url, title, extra);
                LaunchStatReporter.reportLaunch(from, LaunchUriUtils.getPath(uri));
                LaunchStatReporter.reportLaunchType("other");
            }
        }
    }
}
