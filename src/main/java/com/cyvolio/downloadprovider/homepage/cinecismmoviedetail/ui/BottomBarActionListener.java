/*
 * Sends the bottom-bar taps of one long-review row back through the CinecismItemViewHolder it was
 * built with. A like on a review not yet liked plays the animation and submits an action record
 * through the ActionManager. Author and subject taps both open the publisher entry, tagged with
 * the movie-detail source. Every report goes through the holder's reportClick.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.view.View;

import com.cyvolio.downloadprovider.interaction.like.ActionManager;
import com.cyvolio.downloadprovider.interaction.like.ActionRecord;
import com.cyvolio.downloadprovider.personal.user.account.AccountLoginLauncher;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;

final class BottomBarActionListener implements CommonItemBottomView.BottomBarListener {

    /**
     * Source of feedItem, context and bottomBar for every handler; the holder passes itself in
     * when it builds this listener.
     */
    final CinecismItemViewHolder holder;

    BottomBarActionListener(CinecismItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onLikeClick() {
        //点赞
        if (!holder.isDataMissing() && !holder.feedItem.cinecismInfo.liked) {
            holder.bottomBar.likeView.playLikeAnimation();
            // The review id fills both id slots, and the current like count goes with it; type 8
            // is the record kind handed to the ActionManager.
            ActionRecord ar = new ActionRecord(holder.feedItem.cinecismInfo.id, holder.feedItem.cinecismInfo.id, holder.feedItem.cinecismInfo.likeCount);
            ar.type = 8;
            ActionManager.getInstance().performAction(holder.context, ar);
        }
        // Runs even when the like was skipped; reportClick drops the report by itself when the
        // bound data is incomplete.
        holder.reportClick("like");
    }

    @Override
    public final void onAuthorClick(View view) {
        if (!holder.isDataMissing()) {
            PublisherActivity.From from = PublisherActivity.From.CINECISM_MOVIE_DETAIL;
            AccountLoginLauncher.start(view.getContext(), holder.feedItem.userInfo, from);
            holder.reportClick("author");
        }
    }

    @Override
    public final void onSubjectClick(View view) {
        if (!holder.isDataMissing()) {
            PublisherActivity.From from = PublisherActivity.From.CINECISM_MOVIE_DETAIL;
            AccountLoginLauncher.start(view.getContext(), holder.feedItem.userInfo, from);
            holder.reportClick("author");
        }
    }
}
