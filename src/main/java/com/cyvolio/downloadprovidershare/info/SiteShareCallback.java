/*
 * Final step of a site share, called by the request listeners. When the locally built url is
 * present, it shares the server's short URL, or the local url if the short one is null or empty,
 * and reports success. Otherwise it reports failure.
 */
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
    public void onFinished(String shortUrl) {
        if (TextUtils.isEmpty(url)) {
            callback.onComplete(false, this.siteShareInfo);
        } else {
            siteShareInfo.shareUrl = TextUtils.isEmpty(shortUrl) ? url : shortUrl;
            callback.onComplete(true, siteShareInfo);
        }
    }
}
