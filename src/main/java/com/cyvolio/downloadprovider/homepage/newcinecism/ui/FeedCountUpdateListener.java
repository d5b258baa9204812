/*
 * Reacts to like actions by updating the holder's bound item when the action's id matches it,
 * marking it liked and showing the new count.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.interaction.like.ActionListener;

final class FeedCountUpdateListener implements ActionListener {
    final CinecismFeedViewHolder viewHolder;

    FeedCountUpdateListener(CinecismFeedViewHolder cinecismFeedViewHolder) {
        this.viewHolder = cinecismFeedViewHolder;
    }

    @Override
    public final void onAction(String str, int i) {
        // Actions arriving while no item is bound, or for other ids, are ignored.
        if (this.viewHolder.info != null && TextUtils.equals(str, this.viewHolder.info.id)) {
            // The reported value is bumped by one before use, e.g. 4 arrives and 5 is stored and
            // shown.
            i++;
            this.viewHolder.info.likeCount = i;
            this.viewHolder.info.liked = true;
            this.viewHolder.setNiceCount(i, true);
        }
    }
}
