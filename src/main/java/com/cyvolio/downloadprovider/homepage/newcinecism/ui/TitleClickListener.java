package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.view.View;

/**
 * A tap on the title opens the short video's detail page.
 */
final class TitleClickListener implements View.OnClickListener {
    final CinecismShortVideoView videoView;

    TitleClickListener(CinecismShortVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View view) {
        if (this.videoView.feedItem != null) {
            this.videoView.openDetail();
            CinecismShortVideoView.reportClick(this.videoView, "title");
        }
    }
}
