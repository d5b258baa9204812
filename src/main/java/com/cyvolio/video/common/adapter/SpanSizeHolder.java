/*
 * Holds the span-size callback interface that SpanSizeLookupWrapper forwards each grid span query
 * to.
 */
package com.cyvolio.video.common.adapter;

import android.support.v7.widget.GridLayoutManager;

public final class SpanSizeHolder {
    public interface SpanSizeCallback {
        int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup originalSizeLookup, int position);
    }
}
