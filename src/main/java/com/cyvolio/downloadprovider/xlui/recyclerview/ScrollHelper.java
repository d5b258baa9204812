package com.cyvolio.downloadprovider.xlui.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** Scrolls a list so that an item shows at the top, counting the XRecyclerView header when there is one. */
public class ScrollHelper {
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;

    public ScrollHelper(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
    }

    public void scrollTo(int position) {
        int target = position + (recyclerView instanceof XRecyclerView ? ((XRecyclerView) recyclerView).getHeaderViewsCount() : 0);
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(target, 0);
        } else {
            recyclerView.scrollToPosition(target);
        }
    }
}
