/*
 * Deep-link action for the /qrcodeScan path. It opens MainTabActivity on the THUNDER tab and
 * passes a MainTabDispatchInfo, stored in a Bundle under dispatch_info, that tells the tab where
 * to go next. Unlike most actions here, it reports nothing to LaunchStatReporter.
 */
package com.cyvolio.downloadprovider.launch.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.frame.MainTabSpec;
import com.cyvolio.downloadprovider.frame.dispatch.info.MainTabDispatchInfo;
import com.cyvolio.downloadprovider.launch.uri.LaunchUriUtils;

public final class QrCodeScanDispatch extends DispatchAction {
    @Override
    protected final boolean matches(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        // No explicit null check is made. The && short-circuit keeps getPath from running unless
        // isXunleiAppUri has accepted uri.
        return LaunchUriUtils.isXunleiAppUri(uri) && "/qrcodeScan".equals(uri.getPath());
    }

    @Override
    protected final void execute(Context context, Intent intent) {
        Bundle bundle = new Bundle();
        MainTabDispatchInfo info = new MainTabDispatchInfo();
        // Target value 3 goes to the same tab and bundle key that WelfareDispatch uses with 2.
        info.setTo(3);
        bundle.putSerializable("dispatch_info", info);
        MainTabActivity.start(context, MainTabSpec.Tab.THUNDER.getTag(), bundle);
    }
}
