package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowFeed;
import com.cyvolio.downloadprovider.lite.R;

/**
 * A feed row of the follow tab: the publisher's avatar and name above the title and cover of what
 * was published.
 */
public final class FollowFeedViewHolder extends ViewHolder {
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView titleView;
    private final ImageView coverView;

    public FollowFeedViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.follow_feed_item, parent, false));
        this.avatarView = (ImageView) this.itemView.findViewById(R.id.follow_feed_avatar);
        this.nameView = (TextView) this.itemView.findViewById(R.id.follow_feed_name);
        this.titleView = (TextView) this.itemView.findViewById(R.id.follow_feed_title);
        this.coverView = (ImageView) this.itemView.findViewById(R.id.follow_feed_cover);
    }

    @Override
    public final void bind(BindData bindData) {
        FollowFeed feed = (FollowFeed) bindData.data;
        this.nameView.setText(feed.publisherName);
        this.titleView.setText(feed.title);
        ChoicenessImageLoader.loadAvatar(feed.publisherAvatar, this.avatarView);
        if (TextUtils.isEmpty(feed.coverUrl)) {
            this.coverView.setVisibility(8);
        } else {
            this.coverView.setVisibility(0);
            ChoicenessImageLoader.loadImage(feed.coverUrl, this.coverView);
        }
    }
}
