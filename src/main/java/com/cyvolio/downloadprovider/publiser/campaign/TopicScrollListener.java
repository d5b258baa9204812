/*
 * Tracks the recycler view's scroll state in the TopicsAdapter while the fragment is visible to
 * the user. It asks the adapter to report the visible items each time a settling fling ends.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.support.v7.widget.RecyclerView;

final class TopicScrollListener extends RecyclerView.OnScrollListener {


    final TopicsFragment fragment;

    TopicScrollListener(TopicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (fragment.getUserVisibleHint()) {
            TopicsAdapter adapter = fragment.adapter;
            // The previous state is read from the adapter before it is overwritten, so a change
            // away from SETTLING, such as SETTLING to IDLE, triggers exactly one exposure report.
            boolean scrollFinished = adapter.scrollState == RecyclerView.SCROLL_STATE_SETTLING;
            if (scrollFinished && adapter.scrollState != newState) {
                adapter.reportVisibleItems(true);
            }
            adapter.scrollState = newState;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
