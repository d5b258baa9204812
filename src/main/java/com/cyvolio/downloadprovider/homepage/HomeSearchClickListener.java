/*
 * Opens the search screen from the home search bar and reports the tap together with the hint
 * shown at that moment.
 */
package com.cyvolio.downloadprovider.homepage;

import android.view.View;

import com.cyvolio.downloadprovider.search.hint.SearchHintManager;
import com.cyvolio.downloadprovider.search.util.SearchReporter;
import com.cyvolio.downloadprovider.search.ui.search.SearchOperateActivity;

/**
 * 首页搜索框点击
 */
final class HomeSearchClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeSearchClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        SearchOperateActivity.start(this.fragment.getActivity(), "hometab", "", this.fragment.searchBar.getTitleView());
        String h = SearchHintManager.getInstance().currentHint;
        // The default placeholder hint is reported as an empty string, so only real suggested
        // hints are recorded; currentHint must not be null.
        SearchReporter.report("home", "search_prepare", "bar", h.equals("搜索或输入网址") ? "" : h);
    }
}
