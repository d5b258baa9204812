/*
 * Shows the user's followed topics as a horizontal, over-scrolling list inside a feed row, with a
 * more area that opens the full topic screen. The constructor wires the adapter, layout manager,
 * spacing, scroll listener and click listener once; bind only replaces the adapter's contents.
 * UpdateTopicScrollListener reads the adapter and recyclerView fields, and MoreTopicClickListener
 * reads context, so these stay package-visible.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.homepage.follow.ui.FollowSpaceDecoration;
import com.cyvolio.downloadprovider.homepage.follow.ui.FollowTopicAdapter;
import com.cyvolio.downloadprovider.homepage.recommend.fans.FansListener;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public final class FollowUpdateTopicViewHolder extends ViewHolder {
    FollowTopicAdapter adapter;
    /**
     * Taken from the parent view group rather than the inflated row; used to start the topic
     * screen.
     */
    Context context;
    RecyclerView recyclerView;
    /**
     * Created during field initialization, which runs before the constructor body, so it exists
     * when added to the list.
     */
    private RecyclerView.OnScrollListener scrollListener = new UpdateTopicScrollListener(this);
    private View moreLayout;
    private FansListener fansListener;

    public FollowUpdateTopicViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, FansListener fansListener) {
        super(layoutInflater.inflate(R.layout.follow_tab_my_following_update_topic, viewGroup, false));
        this.context = viewGroup.getContext();
        this.fansListener = fansListener;
        View view = this.itemView;
        this.recyclerView = (RecyclerView) view.findViewById(R.id.topic_rev);
        this.moreLayout = view.findViewById(R.id.recommend_topic_linear);
        this.adapter = new FollowTopicAdapter(view.getContext(), this.recyclerView, this.fansListener);
        // Stable ids let RecyclerView keep item views matched to topics across data changes,
        // provided the adapter returns consistent ids.
        this.adapter.setHasStableIds(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        // Orientation 0 is LinearLayoutManager.HORIZONTAL.
        linearLayoutManager.setOrientation(0);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.addItemDecoration(new FollowSpaceDecoration(8));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(this.scrollListener);
        // horizontal over-scroll
        OverScrollDecoratorHelper.setUpOverScroll(this.recyclerView, 1);
        this.moreLayout.setOnClickListener(new MoreTopicClickListener(this));
    }

    @Override
    public final void bind(BindData bindData) {
        List list = (List) bindData.data;
        // Cleared first; a null or empty list then passes an empty ArrayList to the adapter.
        this.adapter.clear();
        // At most 50 topics are shown; e.g. 80 gives subList(0, 50) and 12 gives all 12. subList
        // is a view of the bound list, not a copy.
        List subList = (list == null || list.size() == 0) ? new ArrayList() : list.subList(0, list.size() > 50 ? 50 : list.size());
        this.adapter.setTopics(subList);
    }
}
