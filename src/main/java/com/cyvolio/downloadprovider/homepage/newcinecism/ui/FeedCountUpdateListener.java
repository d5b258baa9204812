package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.interaction.action.ActionListener;

final class FeedCountUpdateListener implements ActionListener {
    final CinecismFeedViewHolder viewHolder;

    FeedCountUpdateListener(CinecismFeedViewHolder cinecismFeedViewHolder) {
        this.viewHolder = cinecismFeedViewHolder;
    }

    @Override
    public final void onActionCount(String str, int i) {
        if (this.viewHolder.cinecismInfo != null && TextUtils.equals(str, this.viewHolder.cinecismInfo.id)) {
            i++;
            this.viewHolder.cinecismInfo.actionCount = i;
            this.viewHolder.cinecismInfo.actionDone = true;
            CinecismFeedViewHolder.updateActionCount(this.viewHolder, i);
        }
    }
}
