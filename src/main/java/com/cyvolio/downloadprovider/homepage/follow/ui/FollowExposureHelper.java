package com.cyvolio.downloadprovider.homepage.follow.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.cyvolio.downloadprovider.homepage.follow.FollowReporter;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowFeed;
import com.cyvolio.downloadprovider.homepage.follow.ui.view.BindData;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reports each feed row of the follow tab once when it comes into view; touches tell whether the
 * user scrolled it there or the list was refreshed.
 */
final class FollowExposureHelper {
    private final Set<String> shownIds = new HashSet<>();
    private final FollowTabAdapter adapter;
    private boolean userScrolling;

    FollowExposureHelper(FollowTabAdapter adapter) {
        this.adapter = adapter;
    }

    final void onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            this.userScrolling = true;
        }
    }

    /** Reports the feeds now visible that were not reported before. */
    final void refresh(RecyclerView recyclerView) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // Positions count the pull-refresh header rows; the adapter's rows start after them.
        int offset = recyclerView instanceof XRecyclerView ? ((XRecyclerView) recyclerView).getHeaderViewsCount() : 0;
        List<String> ids = new ArrayList<>();
        for (int i = Math.max(first, 0); i <= last; i++) {
            int row = i - offset;
            if (row < 0 || row >= this.adapter.rows.size()) {
                continue;
            }
            BindData data = this.adapter.rows.get(row);
            if (data.type == 5 && this.shownIds.add(((FollowFeed) data.data).id)) {
                ids.add(((FollowFeed) data.data).id);
            }
        }
        if (!ids.isEmpty()) {
            FollowReporter.reportFeedShow(ids, this.userScrolling);
        }
        this.userScrolling = false;
    }

    final void reset() {
        this.shownIds.clear();
    }
}
