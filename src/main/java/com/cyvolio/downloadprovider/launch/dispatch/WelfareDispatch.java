/*
 * Deep-link action for the /welfare path. It reports the launch with a fixed source, then opens
 * MainTabActivity on the THUNDER tab with a MainTabWelfareDispatchInfo built from the URI and
 * stored under dispatch_info.
 */
package com.cyvolio.downloadprovider.launch.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.frame.MainTabSpec;
import com.cyvolio.downloadprovider.frame.dispatch.info.MainTabWelfareDispatchInfo;
import com.cyvolio.downloadprovider.launch.report.LaunchStatReporter;
import com.cyvolio.downloadprovider.launch.uri.LaunchUriUtils;

public final class WelfareDispatch extends DispatchAction {
    @Override
    protected final boolean matches(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        return uri != null && LaunchUriUtils.isXunleiAppUri(uri) && "/welfare".equals(uri.getPath());
    }

    @Override
    protected final void execute(Context context, Intent intent) {
        Uri uri = intent.getData();
        // The source is always "award_newuser" and is not read from the URI's from parameter as in
        // the other actions.
        LaunchStatReporter.reportLaunch("award_newuser", LaunchUriUtils.getPath(uri));
        Bundle bundle = new Bundle();
        MainTabWelfareDispatchInfo info = new MainTabWelfareDispatchInfo();
        info.setTo(2);
        // setTo(2) runs before parseFrom(uri). Both write to the same info object, which is only
        // put into the bundle afterwards.
        info.parseFrom(uri);
        bundle.putSerializable("dispatch_info", info);
        MainTabActivity.start(context, MainTabSpec.Tab.THUNDER.getTag(), bundle);
    }
}
