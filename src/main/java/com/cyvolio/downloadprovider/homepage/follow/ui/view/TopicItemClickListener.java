/*
 * Handles a tap on one followed-topic card: it first notifies the holder's FansListener with the
 * topic, then opens the topic detail screen for the topic's name from the holder's context,
 * passing FOLLOWTAB_MYTAG as the source string.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.view.View;

import com.cyvolio.downloadprovider.publiser.campaign.TopicDetailActivity;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;

final class TopicItemClickListener implements View.OnClickListener {
    final TopicItemViewHolder holder;
    final TopicInfo topic;

    TopicItemClickListener(TopicItemViewHolder topicItemViewHolder, TopicInfo topicInfo) {
        this.holder = topicItemViewHolder;
        this.topic = topicInfo;
    }

    @Override
    public final void onClick(View view) {
        this.holder.fansListener.onTopicClick(this.topic);
        TopicDetailActivity.start(this.holder.context, this.topic.topicName, "FOLLOWTAB_MYTAG");
    }
}
