/*
 * Share info for a channel link: share rewrites shareUrl in place, then reports success to the
 * callback at once and returns false.
 */
package com.cyvolio.downloadprovidershare.info;

import android.content.Context;

import com.cyvolio.downloadprovidershare.ShareCore;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.ShareUtils;

import java.util.HashMap;

public final class LinkShareInfo extends ShareInfo {
    private boolean useSharefrom;
    private String id;

    public LinkShareInfo(String from, String url, String title, String channelId) {
        super(from, url, title);
        this.id = channelId;

        useSharefrom = true;
    }

    @Override
    public boolean share(final Context context, ShareOperationType shareOperationType, final ShareCore.ShareOperationCallback callback) {
        // shareUrl is changed in place, so calling share twice appends the id and flag twice.
        if (useSharefrom) {
            shareUrl += id;
            if (shareUrl.contains("?")) {
                shareUrl += "&sharefrom=thunder";
            } else {
                shareUrl += "?sharefrom=thunder";
            }
        } else {
            // This path sends the id as a query parameter next to the default ones, through
            // appendUrlParams.
            HashMap<String, String> params = defaultParams();
            params.put("id", id);
            shareUrl = ShareUtils.appendUrlParams(shareUrl, params);
        }
        callback.onComplete(true, this);
        // Returns false after completing synchronously, as the base class does; SiteShareInfo,
        // which completes later, returns true.
        return false;
    }
}
