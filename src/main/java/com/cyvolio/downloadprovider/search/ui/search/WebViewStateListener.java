/*
 * Copies each web view state change into the search activity's stateChanged flag, which
 * WebViewPageListener reads before updating lastKeyword.
 */
package com.cyvolio.downloadprovider.search.ui.search;

import com.cyvolio.downloadprovider.web.base.core.CustomWebView;

final class WebViewStateListener implements CustomWebView.StateListener {
    final SearchOperateActivity owner;

    WebViewStateListener(SearchOperateActivity searchOperateActivity) {
        this.owner = searchOperateActivity;
    }

    @Override
    public final void onStateChanged(boolean z) {
        this.owner.stateChanged = z;
    }
}
