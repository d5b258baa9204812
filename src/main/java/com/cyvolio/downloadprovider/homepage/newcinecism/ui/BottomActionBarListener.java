package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovider.share.ShareInfoBuilder;

/**
 * The bottom bar of a short-video card: like, the publisher's page, the detail page (for comments or
 * the film) and share.
 */
final class BottomActionBarListener implements CinecismFeedItemBottomView.OnBottomActionBarClickListener {
    final CinecismShortVideoView videoView;
    final Context context;

    BottomActionBarListener(CinecismShortVideoView videoView, Context context) {
        this.videoView = videoView;
        this.context = context;
    }

    @Override
    public final void onNiceClick() {
        CinecismShortVideoView.handleLikeClick(this.videoView);
    }

    @Override
    public final void onHeadClick(View view) {
        CinecismShortVideoView.openPublisherPage(this.videoView);
        CinecismShortVideoView.reportClick(this.videoView, "head");
    }

    @Override
    public final void onCommentClick() {
        if (this.videoView.feedItem != null) {
            this.videoView.openDetail();
            CinecismShortVideoView.reportClick(this.videoView, "comment");
        }
    }

    @Override
    public final void onFilmNameClick(View view) {
        if (this.videoView.feedItem != null) {
            this.videoView.openDetail();
            CinecismShortVideoView.reportClick(this.videoView, "name");
        }
    }

    @Override
    public final void onShareClick() {
        if (this.videoView.feedItem != null && this.context instanceof Activity) {
            ShareManager.getInstance().tryShare((Activity) this.context,
                    ShareInfoBuilder.buildVideoShare("film_cinecism", this.videoView.feedItem.videoInfo),
                    this.videoView.shareListener);
            CinecismShortVideoView.reportClick(this.videoView, "share");
        }
    }
}
