/*
 * Rechecks circle exposure after each scroll of the hot-circle list by passing the visible range
 * and the item count to the holder's PlayerScrollCallback. CircleViewHolder.markDirty runs the
 * same check when the tab is shown.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.support.v7.widget.RecyclerView;

final class CircleScrollListener extends RecyclerView.OnScrollListener {
    final CircleViewHolder holder;

    CircleScrollListener(CircleViewHolder circleViewHolder) {
        this.holder = circleViewHolder;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        if (this.holder.layoutManager != null) {
            int findFirstVisibleItemPosition = this.holder.layoutManager.findFirstVisibleItemPosition();
            int findLastVisibleItemPosition = this.holder.layoutManager.findLastVisibleItemPosition();
            int itemCount = this.holder.adapter.getItemCount();
            // Skips the check unless at least two items are visible and the last index lies inside
            // the adapter. First 0, last 2, count 5 passes; a single visible item (first equals
            // last) or an empty list (-1, -1) does not.
            if (findFirstVisibleItemPosition < findLastVisibleItemPosition && findLastVisibleItemPosition < itemCount) {
                this.holder.exposureTracker.checkAutoPlay(findFirstVisibleItemPosition, findLastVisibleItemPosition, itemCount);
            }
        }
    }
}
