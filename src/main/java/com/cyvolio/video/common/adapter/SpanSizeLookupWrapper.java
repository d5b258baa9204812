/*
 * GridLayoutManager span lookup that hands each query to a callback, along with the grid and the
 * lookup it replaced. This lets the callback widen some positions and defer all others to the
 * earlier lookup.
 */
package com.cyvolio.video.common.adapter;

import android.support.v7.widget.GridLayoutManager;

final class SpanSizeLookupWrapper extends GridLayoutManager.SpanSizeLookup {

    final GridLayoutManager layoutManager;

    final SpanSizeHolder.SpanSizeCallback callback;

    final GridLayoutManager.SpanSizeLookup originalLookup;

    SpanSizeLookupWrapper(SpanSizeHolder.SpanSizeCallback callback, GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup originalLookup) {
        this.callback = callback;
        this.layoutManager = layoutManager;
        this.originalLookup = originalLookup;
    }

    @Override
    public final int getSpanSize(int position) {
        return callback.getSpanSize(layoutManager, originalLookup, position);
    }
}
