package com.cyvolio.downloadprovider.publiser.visitors;

import android.view.View;

import com.cyvolio.downloadprovider.publiser.common.VisitorNetworkHelper;
import com.cyvolio.downloadprovider.publiser.visitors.view.VisitItem;

import java.util.List;

/**
 * Adds a loaded page of visitors to the list; the last page ends with a tip row, and an empty
 * first page shows the empty view.
 */
final class VisitorsCallback implements VisitorNetworkHelper.VisitListCallback {
    final VisitActivity activity;

    VisitorsCallback(VisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final List<VisitorInfo> visitors, final long nextCursor, final boolean hasMore) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                activity.loadingView.setVisibility(View.GONE);
                activity.recyclerView.loadMoreComplete();
                boolean firstPage = activity.cursor == 0L;
                for (VisitorInfo visitor : visitors) {
                    activity.adapter.items.add(new VisitItem(1, visitor));
                }
                activity.cursor = nextCursor;
                activity.adapter.notifyDataSetChanged();
                if (firstPage && visitors.isEmpty()) {
                    activity.findViewById(com.cyvolio.downloadprovider.lite.R.id.layout_empty).setVisibility(View.VISIBLE);
                    return;
                }
                if (!hasMore) {
                    activity.recyclerView.setLoadingMoreEnabled(false);
                    activity.adapter.addTipItem(activity.getString(com.cyvolio.downloadprovider.lite.R.string.visit_no_more));
                }
            }
        });
    }

    @Override
    public final void onFail() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                activity.loadingView.setVisibility(View.GONE);
                activity.recyclerView.loadMoreComplete();
                if (activity.adapter.getItemCount() == 0) {
                    activity.errorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
