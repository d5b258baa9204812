/*
 * Keeps the search activity in step with its web view. On each URL change it stores the keyword
 * taken from the URL in a static field. On a result page it also refreshes that page and
 * reconciles it with the title bar text. Page-loaded events are ignored.
 */
package com.cyvolio.downloadprovider.search.ui.search;

import android.webkit.WebView;

import com.cyvolio.downloadprovider.web.base.core.CustomWebView;

final class WebViewPageListener implements CustomWebView.PageListener {
    final SearchOperateActivity owner;

    WebViewPageListener(SearchOperateActivity searchOperateActivity) {
        this.owner = searchOperateActivity;
    }

    @Override
    public final void onUrlChanged(String str) {
        SearchOperateActivity.currentKeyword = SearchOperateActivity.extractKeyword(str);
        // lastKeyword follows the URL only while stateChanged is false; WebViewStateListener sets
        // that flag.
        if (!this.owner.stateChanged) {
            this.owner.lastKeyword = SearchOperateActivity.currentKeyword;
        }
        if (this.owner.pageType == SearchOperateActivity.PageType.SEARCH_RESULT) {
            SearchOperateActivity.refreshResultPage(this.owner);
            // If the bar already shows the URL's keyword, message 3 is posted after 100 ms. For
            // example, keyword "cat" with bar text "cat" posts the message. Otherwise the bar text
            // is fed back through onSearchTextChanged.
            if (this.owner.titleBar.getEditTextContent().equals(SearchOperateActivity.currentKeyword)) {
                this.owner.handler.sendEmptyMessageDelayed(3, 100);
            } else {
                SearchOperateActivity searchOperateActivity = this.owner;
                searchOperateActivity.onSearchTextChanged(searchOperateActivity.titleBar.getEditTextContent());
            }
        }
    }

    @Override
    public final void onPageLoaded(WebView webView) {
    }
}
