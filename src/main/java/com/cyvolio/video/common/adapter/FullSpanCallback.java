/*
 * Span rule for LoadMoreAdapter's grid: the footer position takes the whole row, for example all 3
 * cells when the span count is 3. Every other position keeps the size from the grid's earlier
 * lookup, or 1 when there was none.
 */
package com.cyvolio.video.common.adapter;

import android.support.v7.widget.GridLayoutManager;

final class FullSpanCallback implements SpanSizeHolder.SpanSizeCallback {

    final LoadMoreAdapter owner;

    FullSpanCallback(LoadMoreAdapter loadMoreAdapter) {
        owner = loadMoreAdapter;
    }

    @Override
    public final int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup originalSizeLookup, int position) {
        return owner.isFooterPosition(position) ? layoutManager.getSpanCount() : (originalSizeLookup != null ? originalSizeLookup.getSpanSize(position) : 1);
    }
}
