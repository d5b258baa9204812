/*
 * Shows the next search hint in the home search bar and reposts the fragment's hint runnable every
 * 2600 ms, so the rotation keeps going until TabChangeObserver removes the callback.
 */
package com.cyvolio.downloadprovider.homepage;

import com.cyvolio.downloadprovider.search.hint.SearchHintManager;

/**
 * 首页搜索框提示词轮播
 */
final class HomeHintRotateRunnable implements Runnable {
    final HomeFragment fragment;

    HomeHintRotateRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        this.fragment.searchBar.setHint(SearchHintManager.getInstance().nextHint());
        this.fragment.handler.postDelayed(this.fragment.hintRunnable, 2600);
    }
}
