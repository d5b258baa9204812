/*
 * Reacts to every edit of the search title bar text. It sets whether search is enabled and tells
 * the activity whether the text was cleared or changed. It then always notifies the activity's
 * input observer. Only onTextChanged does work; the before and after callbacks are empty.
 */
package com.cyvolio.downloadprovider.search.ui.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cyvolio.downloadprovider.search.manager.SearchConfigManager;
import com.cyvolio.downloadprovider.search.ui.widget.SearchTitleBar;

final class SearchTextWatcher implements TextWatcher {
    final SearchOperateActivity owner;

    SearchTextWatcher(SearchOperateActivity searchOperateActivity) {
        this.owner = searchOperateActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String editTextContent = this.owner.titleBar.getEditTextContent();
        if (TextUtils.isEmpty(editTextContent)) {
            SearchTitleBar titleBar = this.owner.titleBar;
            String str = SearchConfigManager.getInstance().searchHint;
            // With empty input, search stays enabled only when the configured search hint is
            // non-empty and differs from the fixed literal below. For example, hint "abc" gives
            // true and hint "" gives false.
            boolean z = true;
            if (TextUtils.isEmpty(str) || str.equals("搜索或输入网址")) {
                z = false;
            }
            titleBar.setSearchEnabled(z);
            this.owner.onSearchTextCleared();
        } else {
            this.owner.titleBar.setSearchEnabled(true);
            this.owner.onSearchTextChanged(editTextContent);
        }
        // This runs after both branches, so the observer sees every change, including a clear.
        this.owner.inputObserver.onInputChanged();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
