/*
 * Share info for a user profile: share adds the user id to the default query parameters, appends
 * them to the URL, then lets the base class report success.
 */
package com.cyvolio.downloadprovidershare.info;

import android.content.Context;

import com.cyvolio.downloadprovidershare.ShareCore;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.ShareUtils;

import java.util.HashMap;

public final class UserShareInfo extends ShareInfo {

    private String userId;

    public UserShareInfo(String userId, String from, String url, String title) {
        super(from, url, title);
        this.userId = userId;
    }

    @Override
    public boolean share(Context context, ShareOperationType shareOperationType, final ShareCore.ShareOperationCallback callback) {
        HashMap<String, String> params = defaultParams();
        // The key here is "userId", while SiteShareInfo sends "userid".
        params.put("userId", userId);
        shareUrl = ShareUtils.appendUrlParams(shareUrl, params);
        // Delegating to super means a null callback is tolerated here, and false is returned.
        return super.share(context, shareOperationType, callback);
    }
}
