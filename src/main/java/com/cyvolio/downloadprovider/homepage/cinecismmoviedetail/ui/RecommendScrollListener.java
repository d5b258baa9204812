/*
 * Scroll listener attached to the recommended-films list. Both overrides only defer to the
 * RecyclerView.OnScrollListener defaults, so scrolling triggers no extra work here.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.support.v7.widget.RecyclerView;

final class RecommendScrollListener extends RecyclerView.OnScrollListener {
    final RecommendViewHolder holder;

    RecommendScrollListener(RecommendViewHolder recommendViewHolder) {
        this.holder = recommendViewHolder;
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
    }
}
