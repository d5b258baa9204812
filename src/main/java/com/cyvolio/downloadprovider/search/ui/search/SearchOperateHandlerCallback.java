/*
 * Dispatches the search activity's UI messages by their what code. 1 focuses the title bar input
 * and opens the soft keyboard, 2 changes the window's soft-input mode, and 3 reveals the web
 * container's web view. Any other code is ignored.
 */
package com.cyvolio.downloadprovider.search.ui.search;

import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.downloadprovider.search.ui.widget.SearchTitleBar;

final class SearchOperateHandlerCallback implements HandlerHelper.HandlerCallback {
    final SearchOperateActivity owner;

    SearchOperateHandlerCallback(SearchOperateActivity searchOperateActivity) {
        this.owner = searchOperateActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                SearchTitleBar titleBar = this.owner.titleBar;
                // Focus is requested first because the input method shows the keyboard only for
                // the view that holds focus.
                titleBar.editText.requestFocus();
                ((InputMethodManager) titleBar.editText.getContext().getSystemService("input_method")).showSoftInput(titleBar.editText, 0);
                return;
            case 2:
                if (this.owner.getWindow() != null) {
                    // 32 is the adjust-resize soft-input mode, so the window resizes around the
                    // keyboard instead of being covered.
                    this.owner.getWindow().setSoftInputMode(32);
                    return;
                }
                return;
            case 3:
                // The container or its web view may not exist yet, and then the message has no
                // effect.
                if (!(this.owner.webContainer == null || this.owner.webContainer.getWebView() == null)) {
                    this.owner.webContainer.getWebView().setVisibility(0);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
