/*
 * Receives reply counts through ActionManager, where ViewAttachListener registers it under type 8
 * while the list is attached. It looks for the first type 2 row whose feed item has the given
 * cinecism id. It stores the count plus one, so 3 becomes 4, and marks the item replied. Only that
 * row is redrawn, and no match leaves the list unchanged.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.adapter;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.interaction.like.ActionListener;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismListItem;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismFeedItem;

final class ReplyCountListener implements ActionListener {
    final CinecismMovieDetailAdapter adapter;

    ReplyCountListener(CinecismMovieDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAction(String cinecismID, int replyCount) {
        if (adapter.items != null && !adapter.items.isEmpty()) {
            int itemCount = adapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                CinecismListItem item = adapter.getItem(i);
                if (item != null && item.type == 2) {
                    CinecismFeedItem feedItem = (CinecismFeedItem) item.data;
                    if (feedItem != null && TextUtils.equals(cinecismID, feedItem.cinecismInfo.id)) {
                        feedItem.cinecismInfo.replyCount = replyCount + 1;
                        feedItem.cinecismInfo.isReplied = true;
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }
}
