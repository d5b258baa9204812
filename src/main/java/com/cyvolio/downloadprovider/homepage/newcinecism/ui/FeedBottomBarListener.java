/*
 * Turns the bottom-bar buttons of a review card into actions: like, author profile, comments,
 * movie page and share. Each action is followed by a click report tagged with the button's name.
 * It works only through the holder's bound review and author and the static helpers of
 * CinecismFeedViewHolder.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.app.Activity;
import android.view.View;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismMovieDetailActivityNew;
import com.cyvolio.downloadprovider.personal.user.account.AccountLoginLauncher;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.share.ShareInfoBuilder;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovidershare.info.LinkShareInfo;

final class FeedBottomBarListener implements CinecismFeedItemBottomView.OnBottomActionBarClickListener {
    final CinecismFeedViewHolder holder;

    FeedBottomBarListener(CinecismFeedViewHolder cinecismFeedViewHolder) {
        this.holder = cinecismFeedViewHolder;
    }

    @Override
    public final void onNiceClick() {
        // tryLike runs even with missing data, since it does its own null and already-liked
        // checks. The report fires whenever both review and author are bound, including when the
        // like was refused.
        CinecismFeedViewHolder.tryLike(this.holder);
        if (!this.holder.isMissingData()) {
            CinecismFeedViewHolder.reportClick(this.holder, this.holder.info, "like");
        }
    }

    @Override
    public final void onHeadClick(View view) {
        if (!this.holder.isMissingData()) {
            AccountLoginLauncher.openPublisher(view.getContext(), this.holder.userInfo, PublisherActivity.From.HOME_CINECISM_CARD);
            CinecismFeedViewHolder.reportClick(this.holder, this.holder.info, "head");
        }
    }

    @Override
    public final void onCommentClick() {
        if (!this.holder.isMissingData()) {
            // Passes jumpToComment as true, so the comment section is the target.
            CinecismFeedViewHolder.openDetail(this.holder, "filmlib_tab_banner", true);
            CinecismFeedViewHolder.reportClick(this.holder, this.holder.info, "comment");
        }
    }

    @Override
    public final void onFilmNameClick(View view) {
        if (this.holder.info != null) {
            String str = this.holder.info.movieId + "";
            String str2 = this.holder.info.movieName;
            // The movie page opens only for a non-empty id string; the click is reported either
            // way.
            if (!str.isEmpty()) {
                CinecismMovieDetailActivityNew.startWithName(view.getContext(), "filmlib_tab_banner", str, str2);
            }
            CinecismFeedViewHolder.reportClick(this.holder, this.holder.info, "film_name");
        }
    }

    @Override
    public final void onShareClick() {
        if (this.holder.info != null) {
            LinkShareInfo buildCinecismShare = ShareInfoBuilder.buildCinecismShare("film_cinecism", this.holder.info);
            // The context is cast to Activity, so the card must live inside an Activity. Share
            // results go to the holder's shareListener.
            ShareManager.getInstance().tryShare((Activity) this.holder.itemView.getContext(), buildCinecismShare, this.holder.shareListener);
            CinecismFeedViewHolder.reportClick(this.holder, this.holder.info, "share");
        }
    }
}
