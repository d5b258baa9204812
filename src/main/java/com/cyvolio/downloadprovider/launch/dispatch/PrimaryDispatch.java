package com.cyvolio.downloadprovider.launch.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.frame.MainTabSpec;
import com.cyvolio.downloadprovider.launch.report.LaunchStatReporter;
import com.cyvolio.downloadprovider.launch.uri.LaunchUriUtils;

/**
 * First action of LaunchDispatcher: a link to the app itself with no page path
 * (xunleiapp://cyvolio.com or xunleiapp://cyvolio.com/) opens the main tab; copied links
 * (?multiurl=1) are left to MultiUrlDispatchHandler.
 */
final class PrimaryDispatch extends DispatchAction {
    @Override
    protected final boolean matches(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        if (!LaunchUriUtils.isXunleiAppUri(uri)) {
            return false;
        }
        String path = uri.getPath();
        return (TextUtils.isEmpty(path) || "/".equals(path)) && !"1".equals(uri.getQueryParameter("multiurl"));
    }

    @Override
    protected final void execute(Context context, Intent intent) {
        Uri uri = intent.getData();
        LaunchStatReporter.reportLaunch(LaunchUriUtils.getFrom(uri), LaunchUriUtils.getPath(uri));
        MainTabActivity.start(context, MainTabSpec.Tab.THUNDER.getTag(), null);
    }
}
