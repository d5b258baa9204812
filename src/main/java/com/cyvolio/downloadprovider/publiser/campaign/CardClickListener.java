/*
 * Handles a tap on a topic card by passing the topic to the card's list listener and then opening
 * the topic detail screen.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.view.View;

import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;

final class CardClickListener implements View.OnClickListener {
    final TopicCardHolder card;
    final TopicInfo topic;
    
    CardClickListener(TopicCardHolder card, TopicInfo topic) {
        this.card = card;
        this.topic = topic;
    }
    
    @Override
    public final void onClick(View arg0) {
        card.listener.onItemClick(topic);
        // The detail screen receives the topic name and the card's tag-list key, which the card
        // chose from its list type.
        TopicDetailActivity.start(card.context, topic.topicName, card.tagListKey);
    }
}
