/*
 * Forwards RecyclerView scroll-state changes to HomeFragment's static onListScrollStateChanged,
 * passing the fragment explicitly. Scroll offsets from onScrolled are ignored.
 */
package com.cyvolio.video.home.fragment;

import android.support.v7.widget.RecyclerView;

final class HomeScrollListener extends RecyclerView.OnScrollListener {
    final HomeFragment fragment;

    HomeScrollListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        HomeFragment.onListScrollStateChanged(fragment, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
