/*
 * Passes each scroll-state change of the liked-video list to the fragment's adapter, after the
 * default handling.
 */
package com.cyvolio.downloadprovider.personal.liked;

import android.support.v7.widget.RecyclerView;

/**
 * 列表滚动回调
 */

final class ShortVideoScrollListener extends RecyclerView.OnScrollListener {

    final LikeShortVideoFragment fragment;

    ShortVideoScrollListener(LikeShortVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The adapter is read without a null check, so it must be set before the list can scroll.
        fragment.adapter.onScrollStateChanged(newState);
    }

}
