/*
 * Share payload that appends its urlSuffix to the inherited shareUrl at share time and adds a
 * sharefrom parameter. It uses & when the joined URL already contains ?, and ? otherwise.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import android.content.Context;

import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.ShareCore.ShareOperationCallback;
import com.cyvolio.downloadprovidershare.info.ShareInfo;

public final class ThunderShareContent extends ShareInfo {
    private String urlSuffix;

    public ThunderShareContent(String title, String info, String imgUrl, String urlSuffix) {
        super(title, info, imgUrl);
        this.urlSuffix = urlSuffix;
    }

    @Override
    public final boolean share(Context context, ShareOperationType operationType, ShareOperationCallback callback) {
        String url = this.shareUrl + this.urlSuffix;
        // shareUrl is reassigned, so each call builds on the result of the previous call.
        this.shareUrl = url.contains("?") ? new StringBuilder().append(url).append("&sharefrom=thunder").toString() : new StringBuilder().append(url).append("?sharefrom=thunder").toString();
        // Success is reported to the callback before the superclass share runs, whatever that call
        // returns.
        callback.onComplete(true, this);
        return super.share(context, operationType, callback);
    }
}
