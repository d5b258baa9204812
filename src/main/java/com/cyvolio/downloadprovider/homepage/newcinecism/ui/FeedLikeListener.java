package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.interaction.like.ActionListener;

/**
 * A like on this card's review went through: the card shows the count after it and cannot be liked
 * again.
 */
final class FeedLikeListener implements ActionListener {
    final CinecismFeedViewHolder viewHolder;

    FeedLikeListener(CinecismFeedViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onAction(String resId, int count) {
        if (this.viewHolder.info != null && TextUtils.equals(resId, this.viewHolder.info.id)) {
            this.viewHolder.info.likeCount = count + 1;
            this.viewHolder.info.liked = true;
            this.viewHolder.setNiceCount(count + 1, true);
        }
    }
}
