/*
 * Deep-link action for the /search path. It opens SearchOperateActivity with the from and keyword
 * query parameters.
 */
package com.cyvolio.downloadprovider.launch.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyvolio.downloadprovider.launch.uri.LaunchUriUtils;
import com.cyvolio.downloadprovider.search.ui.search.SearchOperateActivity;

public final class SearchDispatch extends DispatchAction {
    @Override
    protected final boolean matches(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        return uri != null && LaunchUriUtils.isXunleiAppUri(uri) && "/search".equals(uri.getPath());
    }

    @Override
    protected final void execute(Context context, Intent intent) {
        Uri uri = intent.getData();
        // Both values are passed through unchanged. Uri.getQueryParameter returns null for an
        // absent parameter, so either one may be null.
        SearchOperateActivity.start(context, uri.getQueryParameter("from"), uri.getQueryParameter("keyword"));
    }
}
