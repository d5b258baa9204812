package com.cyvolio.downloadprovider.download.share;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyvolio.common.androidutil.ClipboardUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BrothersApplication;

/**
 * Copies what a share puts in its bundle (bundle_key_content) to the clipboard and tells the user
 * with the bundle's title ("copied").
 */
public final class ShareBundleHandler {
    private ShareBundleHandler() {
    }

    public static void handle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String content = bundle.getString("bundle_key_content");
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ClipboardUtil.copyText(BrothersApplication.getInstance(), content, bundle.getString("bundle_key_from", "share"));
        XLToast.showToast(bundle.getString("bundle_key_title", ""));
    }

    // Callers use these names for handle.
    public static void show(Bundle bundle) {
        handle(bundle);
    }

    public static void handleBundle(Bundle bundle) {
        handle(bundle);
    }
}
