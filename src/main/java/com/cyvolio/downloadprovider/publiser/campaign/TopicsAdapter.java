/*
 * RecyclerView adapter for topic cards. Every position uses one view type, inflated from
 * topic_view_item and bound by TopicCardHolder with the adapter's topicType and callback. It can
 * also walk the items currently on screen and pass each one to the callback's onItemUpdated;
 * TopicScrollListener triggers this after a fling, and the fragment triggers it when it becomes
 * visible.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicListCallback;
import com.cyvolio.downloadprovider.search.ui.adapter.RecyclerBaseAdapter;

public final class TopicsAdapter extends RecyclerBaseAdapter {

    private XRecyclerView recyclerView;
    /**
     * Set by TopicsFragment right after construction and given to every holder created afterwards.
     */
    int topicType = 0;
    TopicListCallback topicActions;
    /**
     * The last scroll state seen by TopicScrollListener, which reads and writes this field
     * directly.
     */
    int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    public TopicsAdapter(Context context, XRecyclerView recyclerView, TopicListCallback callback) {
        super(new TopicsContextProvider(context));
        this.recyclerView = recyclerView;
        this.topicActions = callback;
    }


    @Override
    public final int getViewType(int itemtype) {
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup argAdapter, int argInt) {
        View view = inflater.inflate(R.layout.topic_view_item, argAdapter, false);
        return new TopicCardHolder(view, topicType, topicActions);
    }


    final void reportVisibleItems(boolean needReportShow) {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager))
            return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Layout positions include header rows, so the header count is subtracted to get item
        // indices: with one header and positions 1 to 4 visible, items 0 to 3 are reported.
        int firstVisibleIndex = layoutManager.findFirstVisibleItemPosition() - recyclerView.getHeaderViewsCount();
        int lastVisibleIndex = layoutManager.findLastVisibleItemPosition() - recyclerView.getHeaderViewsCount();
        int totalCount = getItemCount();

        for (int i = firstVisibleIndex; i <= lastVisibleIndex; ++i) {
            // Indices outside 0 to count-1 are skipped, such as the negative value that results
            // when nothing is visible.
            if (i >= 0 && i < totalCount) {
                TopicInfo object = (TopicInfo) getItem(i);
                topicActions.onItemUpdated(needReportShow, object);
            }
        }
    }

    public final void refreshVisibleItems() {
        reportVisibleItems(false);
    }
}
