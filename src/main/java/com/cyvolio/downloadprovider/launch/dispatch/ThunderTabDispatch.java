/*
 * Catch-all action for one host. Any URI with the matched scheme and the "host.example" host,
 * whatever its path, opens MainTabActivity on the THUNDER tab after the launch is reported.
 */
package com.cyvolio.downloadprovider.launch.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.frame.MainTabSpec;
import com.cyvolio.downloadprovider.launch.report.LaunchStatReporter;
import com.cyvolio.downloadprovider.launch.uri.LaunchUriUtils;

final class ThunderTabDispatch extends DispatchAction {
    @Override
    protected final boolean matches(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        // The path is not checked, which is why this action is last in LaunchDispatcher's list.
        return uri != null && "host.example".equals(uri.getHost()) && "xunleiapp".equals(uri.getScheme());
    }

    @Override
    protected final void execute(Context context, Intent intent) {
        Uri uri = intent.getData();
        String from = LaunchUriUtils.getFrom(uri);
        LaunchStatReporter.reportLaunch(from, LaunchUriUtils.getPath(uri));
        // A null bundle opens the tab with no dispatch info, unlike QrCodeScanDispatch and
        // WelfareDispatch.
        MainTabActivity.start(context, MainTabSpec.Tab.THUNDER.getTag(), null);
    }
}
