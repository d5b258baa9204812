package com.cyvolio.downloadprovider.homepage.follow.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.homepage.follow.ui.view.TopicItemViewHolder;
import com.cyvolio.downloadprovider.homepage.recommend.fans.FansListener;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The followed topics that have updates, in the horizontal row of the follow tab. When a fling of
 * the row comes to rest, the topics on screen are bound again.
 */
public final class FollowTopicAdapter extends RecyclerView.Adapter<TopicItemViewHolder> {
    private final Context context;
    private final RecyclerView recyclerView;
    private final FansListener fansListener;
    private final List<TopicInfo> topics = new ArrayList<>();
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    public FollowTopicAdapter(Context context, RecyclerView recyclerView, FansListener fansListener) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.fansListener = fansListener;
    }

    public final void clear() {
        this.topics.clear();
        notifyDataSetChanged();
    }

    public final void setTopics(List<TopicInfo> list) {
        this.topics.clear();
        this.topics.addAll(list);
        notifyDataSetChanged();
    }

    /** Back to idle after a fling: rebinds what is on screen. */
    public final void setScrollState(int state) {
        boolean settled = this.scrollState == RecyclerView.SCROLL_STATE_SETTLING && state == RecyclerView.SCROLL_STATE_IDLE;
        this.scrollState = state;
        if (settled && !this.recyclerView.isComputingLayout()) {
            notifyDataSetChanged();
        }
    }

    @Override
    public final long getItemId(int position) {
        TopicInfo info = this.topics.get(position);
        return info.topicName == null ? position : info.topicName.hashCode();
    }

    @NonNull
    @Override
    public final TopicItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.follow_tab_update_topic_item, parent, false), this.fansListener);
    }

    @Override
    public final void onBindViewHolder(@NonNull TopicItemViewHolder holder, int position) {
        holder.bind(this.topics.get(position));
    }

    @Override
    public final int getItemCount() {
        return this.topics.size();
    }
}
