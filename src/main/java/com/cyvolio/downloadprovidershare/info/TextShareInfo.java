/*
 * Share info for plain text: share appends extraParam directly to the URL, then the default query
 * parameters, and reports success synchronously.
 */
package com.cyvolio.downloadprovidershare.info;

import android.content.Context;

import com.cyvolio.downloadprovidershare.ShareCore;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.ShareUtils;

public final class TextShareInfo extends ShareInfo {

    private String extraParam;

    public TextShareInfo(String from, String url, String title, String extraParam) {
        super(from, url, title);
        this.extraParam = extraParam;
        defaultDescription = "看尽无限精彩，上飞鸟APP！";
    }

    @Override
    public boolean share(final Context context, ShareOperationType shareOperationType, final ShareCore.ShareOperationCallback callback) {
        // extraParam is concatenated raw, so it must carry its own '?' or '&' if it needs one; a
        // null value adds "null".
        shareUrl += extraParam;
        shareUrl = ShareUtils.appendUrlParams(shareUrl, defaultParams());
        callback.onComplete(true, this);
        return false;
    }
}
