package com.cyvolio.downloadprovidershare.info;

import android.text.TextUtils;

import com.cyvolio.downloadprovidershare.ShareCore;
import com.cyvolio.downloadprovidershare.SiteShareRequest;

final class SiteShareCallback implements SiteShareRequest.SiteShareResultCallback {
    final SiteShareInfo siteShareInfo;
    final String url;
    final ShareCore.ShareOperationCallback callback;

    SiteShareCallback(SiteShareInfo info, String url, ShareCore.ShareOperationCallback opCallback) {
        this.siteShareInfo = info;
        this.url = url;
        this.callback = opCallback;
    }

    @Override
    public void onFinished() {
        // Success depends only on the url captured when share was called being non-empty.
        if (TextUtils.isEmpty(url)) {
            callback.onComplete(false, this.siteShareInfo);
        } else {
            siteShareInfo.shareUrl = url;
            callback.onComplete(true, siteShareInfo);
        }
    }
}
