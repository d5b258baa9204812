/*
 * Deep-link action for the /browser path. It opens the url query parameter in the app's browser
 * through WebLauncher, then records the launch source and path with LaunchStatReporter.
 */
package com.cyvolio.downloadprovider.launch.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.launch.report.LaunchStatReporter;
import com.cyvolio.downloadprovider.launch.uri.LaunchUriUtils;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.WebLauncher;

final class BrowserDispatch extends DispatchAction {
    @Override
    protected final boolean matches(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        // Because of the && short-circuit, getPath is evaluated only after isXunleiAppUri has
        // accepted uri.
        if (!(LaunchUriUtils.isXunleiAppUri(uri) && "/browser".equals(uri.getPath()))) {
            return false;
        }
        return true;
    }

    @Override
    protected final void execute(Context context, Intent intent) {
        Uri uri = intent.getData();
        String url = uri.getQueryParameter("url");
        String from = LaunchUriUtils.getFrom(uri);
        // A missing or empty url parameter makes the action do nothing: no browser is opened and
        // nothing is reported.
        if (!TextUtils.isEmpty(url)) {
            WebLauncher.getInstance();
            // BrowserFrom.OTHER is passed to fromString as the fallback for the from value taken
            // from the URI.
            WebLauncher.openBrowser(context, 16, url, BrowserFrom.fromString(from, BrowserFrom.OTHER));
            LaunchStatReporter.reportLaunch(from, LaunchUriUtils.getPath(uri));
            LaunchStatReporter.reportLaunchType("other");
        }
    }
}
