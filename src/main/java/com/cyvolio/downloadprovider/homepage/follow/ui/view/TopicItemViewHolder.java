/*
 * Card for one followed topic in the horizontal topic list. bind shows the topic name wrapped in #
 * marks and loads the poster with Glide, using center crop and a placeholder. It then sets a click
 * listener that notifies the FansListener and opens the topic. The context and fansListener fields
 * stay package-visible because TopicItemClickListener reads them.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvolio.common.ImageRequestBuilder;
import com.cyvolio.downloadprovider.homepage.recommend.fans.FansListener;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;
import com.cyvolio.downloadprovider.search.ui.adapter.RecyclerBaseViewHolder;

public final class TopicItemViewHolder extends RecyclerBaseViewHolder {
    private View clickArea;
    Context context;
    FansListener fansListener;
    private ImageView poster;
    private TextView titleView;

    public TopicItemViewHolder(View view, FansListener fansListener) {
        super(view);
        // The item view's context, used for image loading and for starting the detail screen.
        this.context = view.getContext();
        this.fansListener = fansListener;
        this.clickArea = view.findViewById(R.id.topic_click_area);
        this.poster = (ImageView) view.findViewById(R.id.topic_poster);
        this.titleView = (TextView) view.findViewById(R.id.user_title);
    }

    @Override
    public final void bind(Object obj) {
        TopicInfo topicInfo = (TopicInfo) obj;
        // e.g. a topic name travel is shown as #travel#.
        this.titleView.setText(String.format("#%s#", new Object[]{topicInfo.topicName}));
        new StringBuilder("itemData.getTopicUrl()    ").append(topicInfo.poster);
        ((ImageRequestBuilder) Glide.with(this.context)).load(topicInfo.poster).centerCrop().placeholder(R.drawable.topic_big_default_bg).into(this.poster);
        // A new listener on each bind, so a recycled card opens the topic it currently shows.
        this.clickArea.setOnClickListener(new TopicItemClickListener(this, topicInfo));
    }
}
