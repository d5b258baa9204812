/*
 * Binds one topic card in a topic list and handles following that topic from the card. The
 * constructor picks a tag-list key by list type and wires the follow button to
 * CardFollowClickListener, which may go through login before calling requestFollow. requestFollow
 * sends the follow through FollowManager2 with a CardFollowCallback, and that callback sets
 * loading on success so later requests are skipped. Taps on the card body go to a
 * CardClickListener created on each bind.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicListCallback;
import com.cyvolio.downloadprovider.publiser.common.view.TopicFollowBtn;
import com.cyvolio.downloadprovider.search.ui.adapter.RecyclerBaseViewHolder;

public final class TopicCardHolder extends RecyclerBaseViewHolder {
    Context context;
    LoginHelper loginHelper;
    private ImageView posterView;
    private TextView titleView;
    private TextView videoNumView;
    private TextView partInView;
    private View clickArea;
    TopicFollowBtn followBtn;
    private int listType;
    String tagListKey;
    /**
     * Holds the topic name from the last bind; requestFollow sends it as the topic to follow.
     */
    private String title;
    TopicListCallback listener;
    /**
     * Set to true only by CardFollowCallback after a successful follow, and never cleared in this
     * class.
     */
    volatile boolean loading = false;
    private FollowManager2 followManager = FollowManager2.getInstance();
    
    public TopicCardHolder(View itemView, int listType, TopicListCallback listener) {
        super(itemView);
        this.context = itemView.getContext();
        this.listType = listType;
        // Type 0 selects one tag-list key and, in bindData, shows the follow button; any other
        // value selects the other key and hides the button.
        if (listType == 0) {
            tagListKey = "VTAGLIST_ALLTAG";
        } else {
            tagListKey = "VTAGLIST_MYTAG";
        }
        this.loginHelper = LoginHelper.getInstance();
        this.listener = listener;
        followBtn = (TopicFollowBtn) itemView.findViewById(R.id.follow_topic_btn);
        clickArea = itemView.findViewById(R.id.click_area_layout);
        posterView = (ImageView) itemView.findViewById(R.id.topic_poster);
        titleView = (TextView) itemView.findViewById(R.id.topic_title);
        videoNumView = (TextView) itemView.findViewById(R.id.video_num);
        partInView = (TextView) itemView.findViewById(R.id.part_in_num);
        followBtn.setOnClickListener(new CardFollowClickListener(this));
    }
    
    @Override
    public final void bindData(Object data) {
        TopicInfo topic = (TopicInfo) data;
        Glide.with(context).load(topic.poster).apply(new RequestOptions().placeholder(R.drawable.topic_small_default_bg)
                .error(R.drawable.topic_small_default_bg)).into(posterView);
        long joinCount = topic.participationCount;
        long vCount = topic.viewCount;
        // The counts show only when both are non-zero; INVISIBLE rather than GONE keeps their
        // space. For example, 12 interactions with 0 views hides both.
        if (joinCount == 0 || vCount == 0) {
            partInView.setVisibility(View.INVISIBLE);
            videoNumView.setVisibility(View.INVISIBLE);
        } else {
            partInView.setVisibility(View.VISIBLE);
            videoNumView.setVisibility(View.VISIBLE);
            partInView.setText(joinCount + "互动");
            videoNumView.setText(vCount + "浏览");
        }
        title = topic.topicName;
        titleView.setText(String.format("#%s#", title));
        boolean isFollow = topic.isFollow;
        // A followed topic's button shows as followed and stops taking clicks; an unfollowed one
        // stays clickable.
        if (listType == 0)  {
            followBtn.setVisibility(View.VISIBLE);
            followBtn.setFollowStatus(isFollow);
            followBtn.setClickable(!isFollow);
        } else {
            followBtn.setVisibility(View.GONE);
        }
        // A new listener on each bind ties the card body to the topic just bound.
        clickArea.setOnClickListener(new CardClickListener(this, topic));
    }
    
    public final void requestFollow() {
        // Skips the request once a follow has succeeded on this holder.
        if (loading) {
            return;
        }
        followManager.followTopic(title, new CardFollowCallback(this));
    }
}
